/*
 * Zombie model whose body layer is the standard humanoid mesh plus one extra box part.
 * createBodyLayer builds the mesh, adds or replaces a child named by the string prepared in the
 * static initializer, and packs the result with 64 by 64 texture dimensions. The constructor just
 * hands the baked root to ZombieModel.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.model.monster.zombie.ZombieModel;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;

public class CustomZombieModel<T extends ZombieRenderState> extends ZombieModel<T> {
    private static String[] lookupStrings;
    public CustomZombieModel(ModelPart pRoot) {
        super(pRoot);
    }

    static {
        // Allocated before initStrings stores the part name that createBodyLayer needs.
        lookupStrings = new String[1];
        initStrings();
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] carr, long lv, int offset) {
        int rand = 0x809B656C ^ offset;
        for (int pos = 0; pos < carr.length; pos++) {
            int mixed = rand ^ (int) lv ^ ~pos;
            int spread = offset - pos * carr.length;
            rand = pos + (-(mixed ^ spread) * offset & ~pos);
            carr[pos] = (char) (carr[pos] ^ rand);
            int shift = 255 & pos;
            int high = offset >>> -shift;
            offset = high + (offset << shift & ~high);
            lv ^= (long) shift;
        }
        return new String(carr);
    }

    private static void initStrings() {
        lookupStrings[0] = decodeString("".toCharArray(), 0x171E8L, 0x51C15A4C);
    }

    public static LayerDefinition createBodyLayer(CubeDeformation pCubeDeformation) {
        // The second argument is the vertical offset that the humanoid mesh applies to its parts.
        MeshDefinition meshdefinition = HumanoidModel.createMesh(pCubeDeformation, Float.intBitsToFloat(0x00000000));
        PartDefinition partdefinition = meshdefinition.getRoot();
        // addOrReplaceChild replaces an existing part of the same name, otherwise it adds a new
        // one; the box samples the texture from offset 0,0 and sits at the given pivot offset from
        // the root.
        partdefinition.addOrReplaceChild(lookupStrings[0], CubeListBuilder.create().texOffs(0, 0).addBox(Float.intBitsToFloat(0xBF800000), Float.intBitsToFloat(0xC0000000), Float.intBitsToFloat(0xC0000000), Float.intBitsToFloat(0x40800000), Float.intBitsToFloat(0x41400000), Float.intBitsToFloat(0x40800000), pCubeDeformation), PartPose.offset(Float.intBitsToFloat(0x40A00000), Float.intBitsToFloat(0x40000000), Float.intBitsToFloat(0x00000000)));
        // The 64 by 64 size must match the texture this model is drawn with, or the UVs will map
        // to the wrong pixels.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

}
