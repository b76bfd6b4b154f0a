/*
 * Builds the mesh layouts for a slime-style cube on a 64×32 texture. The body layer holds a 6-unit
 * inner cube and three small cubes, and the outer layer holds a single 8-unit cube that encloses
 * it. Part names come from the static strings table, which the class initializer fills before any
 * layer can be built. The outer layer reuses the first name, so its cube shares a name with the
 * body layer's inner cube. The model has no animation, so parts keep the poses given here.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class MagmaCubeOuterModel extends EntityModel<ExtendedSlimeRenderState> {
    private static String[] strings;

    static {
        // The array must exist before initStrings writes its four entries, so allocation comes
        // first.
        MagmaCubeOuterModel.strings = new String[4];
        MagmaCubeOuterModel.initStrings();
    }

    // Decodes an obfuscated string literal in place, using the seed and key.
    private static String decryptString(final char[] chars, long seed, int key) {
        int mask = 0xDC7DBE64 ^ key;
        for (int i = 0; i < chars.length; ++i) {
            final int mixed = mask ^ (int) seed ^ ~i;
            final int offset = key - i * chars.length;
            mask = i + (~((mixed ^ offset) - 1) * key & ~i);
            chars[i] = (char) (chars[i] ^ mask);
            final int shift = i & 0xFF;
            final int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= shift;
        }
        return new String(chars);
    }

    /**
     * Left empty, so every part stays at PartPose.ZERO whatever the render state holds.
     */
    @Override
    public void setupAnim(final ExtendedSlimeRenderState creeper) {
    }

    private static void initStrings() {
        MagmaCubeOuterModel.strings[0] = decryptString("".toCharArray(), 0x5D65L, 0x68901DEC);
        MagmaCubeOuterModel.strings[1] = decryptString("".toCharArray(), 0x18268L, 0x32749533);
        MagmaCubeOuterModel.strings[2] = decryptString("".toCharArray(), 0xBC77L, 0x99AF60A5);
        MagmaCubeOuterModel.strings[3] = decryptString("".toCharArray(), 0x39AEL, 0x9C912AD7);
    }

    public MagmaCubeOuterModel(final ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        final MeshDefinition meshDefinition = new MeshDefinition();
        final PartDefinition root = meshDefinition.getRoot();
        // The inner cube spans -3 to 3 in x and z and 17 to 23 in y, and its texture starts at row
        // 16, below the region the outer cube uses.
        root.addOrReplaceChild(MagmaCubeOuterModel.strings[0], CubeListBuilder.create().texOffs(0, 16).addBox(-3.0F, 17.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.ZERO);
        // The two 2-unit cubes sit at y 18 to 20 with z starting at -3.5, just past the inner
        // cube's -3 face. The left one is at x -3.25 and takes name index 2, while the right one
        // at x 1.25 takes index 1.
        root.addOrReplaceChild(MagmaCubeOuterModel.strings[2], CubeListBuilder.create().texOffs(32, 0).addBox(-3.25F, 18.0F, -3.5F, 2.0F, 2.0F, 2.0F), PartPose.ZERO);
        root.addOrReplaceChild(MagmaCubeOuterModel.strings[1], CubeListBuilder.create().texOffs(32, 4).addBox(1.25F, 18.0F, -3.5F, 2.0F, 2.0F, 2.0F), PartPose.ZERO);
        root.addOrReplaceChild(MagmaCubeOuterModel.strings[3], CubeListBuilder.create().texOffs(32, 8).addBox(0.0F, 21.0F, -3.5F, 1.0F, 1.0F, 1.0F), PartPose.ZERO);
        return LayerDefinition.create(meshDefinition, 64, 32);
    }

    public static LayerDefinition createOuterLayer() {
        final MeshDefinition meshDefinition = new MeshDefinition();
        final PartDefinition root = meshDefinition.getRoot();
        // The cube spans -4 to 4 in x and z and 16 to 24 in y, one unit larger on every side than
        // the inner cube.
        root.addOrReplaceChild(MagmaCubeOuterModel.strings[0], CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, 16.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.ZERO);
        return LayerDefinition.create(meshDefinition, 64, 32);
    }
}
