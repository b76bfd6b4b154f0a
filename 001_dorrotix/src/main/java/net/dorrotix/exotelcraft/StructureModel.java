/*
 * Entity model for ExtendedSlimeRenderState with two mesh layouts, both on a 64×32 texture and
 * each built from axis-aligned cubes with zero pose. createBodyLayer gives one 8-unit cube
 * spanning x −4..4, y 16..24, z −4..4. createDetailedLayer gives a 6-unit cube spanning y 17..23
 * inside that space, two 2-unit cubes side by side at y 18..20 with their front faces at z −3.5,
 * and a 1-unit cube at x 0..1, y 21..22. Part names come from encodedStrings, which the static
 * block fills before either layer can be built. setupAnim forwards to animate, whose empty body
 * leaves every part at the pose the layer defines.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class StructureModel extends EntityModel<ExtendedSlimeRenderState> {
    private static String[] encodedStrings;

    public StructureModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild(encodedStrings[0],
                CubeListBuilder.create()
                        .texOffs(0, 0)
                        .addBox(-4.0F, 16.0F, -4.0F,
                                8.0F,
                                8.0F,
                                8.0F),
                PartPose.ZERO);
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    public static LayerDefinition createDetailedLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        partdefinition.addOrReplaceChild(encodedStrings[0],
                CubeListBuilder.create()
                        .texOffs(0, 16)
                        .addBox(-3.0F, 17.0F, -3.0F,
                                6.0F,
                                6.0F,
                                6.0F),
                PartPose.ZERO);
        partdefinition.addOrReplaceChild(encodedStrings[1],
                CubeListBuilder.create()
                        .texOffs(32, 0)
                        .addBox(-3.25F, 18.0F, -3.5F,
                                2.0F,
                                2.0F,
                                2.0F),
                PartPose.ZERO);
        partdefinition.addOrReplaceChild(encodedStrings[2],
                CubeListBuilder.create()
                        .texOffs(32, 4)
                        .addBox(1.25F, 18.0F, -3.5F,
                                2.0F,
                                2.0F,
                                2.0F),
                PartPose.ZERO);
        partdefinition.addOrReplaceChild(encodedStrings[3],
                CubeListBuilder.create()
                        .texOffs(32, 8)
                        .addBox(0.0F, 21.0F, -3.5F,
                                1.0F,
                                1.0F,
                                1.0F),
                PartPose.ZERO);
        // The 64×32 size given here must match the texture the renderer binds, because UVs are
        // divided by these values.
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    /**
     * Called from setupAnim with every render state. Because the body is empty, any pose change
     * has to be made here, in an override.
     */
    public void animate(ExtendedSlimeRenderState state){}
    @Override
    public void setupAnim(ExtendedSlimeRenderState state) {
        this.animate(state);
    }


    private static String decryptString(char[] encoded, long modifiedTime, int keysize) {
        int key2 = keysize;
        for (int index = 0; index < encoded.length; ++index) {
            char c = encoded[index];
            // Each char is XORed with the running key2, the low 32 bits of modifiedTime and the
            // complement of its index. Both keys change after every char, so the chars must be
            // processed in order.
            c ^= (char) (key2 ^ (int) modifiedTime ^ ~index);
            key2 = Integer.rotateLeft(key2, 3) ^ index * 1850440538;
            modifiedTime ^= (long) (index);
            encoded[index] = c;
        }
        return new String(encoded);
    }

    private static void initEncodedStrings0() {
        encodedStrings[0] = decryptString("".toCharArray(), 0xce78eb06838d08cdL, 1365609243);
        encodedStrings[1] = decryptString("".toCharArray(), 0xb44b4053c8302879L, -1716761827);
        encodedStrings[2] = decryptString("".toCharArray(), 0x6b35450a0e11b61fL, 1785121480);
        encodedStrings[3] = decryptString("".toCharArray(), 0xba381c9c33c0c8fbL, 1435912980);
    }

    private static void initEncodedStrings() {
        encodedStrings = new String[4];
        initEncodedStrings0();
    }

    static {

        // Fills the part names before any layer is built, because both create methods index
        // encodedStrings directly.
        initEncodedStrings();
    }
}
