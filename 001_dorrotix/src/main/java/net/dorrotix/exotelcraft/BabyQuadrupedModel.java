/*
 * Builds the model layer for a small four-legged creature and exposes its head part. The static
 * initializer fills the name table first and then builds babyTransformer, so both depend on that
 * table being set. createBodyLayer takes its part names from the table: strings[0] and strings[3]
 * name single parts, and strings[4] to strings[7] name four limbs that share one box, on a 64 by
 * 32 texture.
 */
package net.dorrotix.exotelcraft;

import java.util.Set;

import net.minecraft.client.model.BabyModelTransform;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class BabyQuadrupedModel extends QuadrupedModel<LivingEntityRenderState> {
    /**
     * Shared transform for the young form, built once. strings[0] is the only part name in its
     * set, and the other arguments go to BabyModelTransform unchanged.
     */
    public static final MeshTransformer babyTransformer;
    /**
     * Name table read by createBodyLayer at indexes 0 through 7, so the length of 8 set in
     * initStrings must cover every index used.
     */
    private static String[] strings;

    static {
        initStrings();
        babyTransformer = new BabyModelTransform(false, 10.0F, 4.0F, Set.of(strings[0]));
    }

    public BabyQuadrupedModel(ModelPart root) {
        super(root);
    }

    /**
     * Part strings[0] gets one 8x8x6 box plus two named 1x3x1 boxes that mirror each other at x -5
     * and 4. Part strings[3] is turned pi/2 about the X axis, so its 18-tall box lies along Z.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        partdefinition.addOrReplaceChild(
                strings[0], CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -4.0F, -6.0F, 8.0F, 8.0F, 6.0F)
                        .texOffs(22, 0).addBox(strings[1], -5.0F, -5.0F, -4.0F, 1.0F, 3.0F, 1.0F)
                        .texOffs(22, 0).addBox(strings[2], 4.0F, -5.0F, -4.0F, 1.0F, 3.0F, 1.0F), PartPose.offset(0.0F, 4.0F, -8.0F)
        );
        partdefinition.addOrReplaceChild(
                strings[3], CubeListBuilder.create().texOffs(18, 4).addBox(-6.0F, -10.0F, -7.0F, 12.0F, 18.0F, 10.0F)
                        .texOffs(52, 0).addBox(-2.0F, 2.0F, -8.0F, 4.0F, 6.0F, 1.0F),
                PartPose.offsetAndRotation(0.0F, 5.0F, 2.0F, (float) (Math.PI / 2), 0.0F, 0.0F)
        );
        // One builder serves all four limbs, so an edit to it changes every limb; only the offsets
        // differ, at x ±4 and z 7 or -6.
        CubeListBuilder cubelistbuilder = CubeListBuilder.create().texOffs(0, 16).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F);
        partdefinition.addOrReplaceChild(strings[4], cubelistbuilder, PartPose.offset(-4.0F, 12.0F, 7.0F));
        partdefinition.addOrReplaceChild(strings[5], cubelistbuilder, PartPose.offset(4.0F, 12.0F, 7.0F));
        partdefinition.addOrReplaceChild(strings[6], cubelistbuilder, PartPose.offset(-4.0F, 12.0F, -6.0F));
        partdefinition.addOrReplaceChild(strings[7], cubelistbuilder, PartPose.offset(4.0F, 12.0F, -6.0F));
        // Every texOffs above must stay within this 64 by 32 texture size.
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    /**
     * Returns the head part that the QuadrupedModel superclass resolves from the root passed to
     * the constructor.
     */
    public ModelPart getHead() {
        return this.head;
    }

    // Decodes one of the encoded strings in the table
    private static String decode(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        // Each entry pairs a key, formed as the XOR of two constants, with its own seed, and the
        // entries are written in index order.
        strings[0] = decode("".toCharArray(), 0x512032237a288c58L ^ 0x42c2aa338b1f0e24L,
                -1964691675);
        strings[1] = decode("".toCharArray(),
                0xe4ea7fd1a81cc477L ^ 0x53ccab38da07fd26L, -1360505327);
        strings[2] = decode("".toCharArray(),
                0x783a5ad39f6ecb8eL ^ 0xeb71516d27d199d7L, 1540722145);
        strings[3] = decode("".toCharArray(), 0xc72186a5a15026b3L ^ 0x1726eba972e11e81L,
                -1220702412);
        strings[4] = decode(""
                .toCharArray(), 0x5f4a51663fd7f3ffL ^ 0x4e68c5e649851f77L, -146900173);
        strings[5] = decode(""
                .toCharArray(), 0x67497204b863a16fL ^ 0xa58ff3a4bb093b80L, -476553297);
        strings[6] = decode(""
                .toCharArray(), 0x310a96a9e789062aL ^ 0x97e7dcdf18e7169dL, 1136393549);
        strings[7] = decode(""
                .toCharArray(), 0xd444596c0dac7e34L ^ 0x689639c61d2be7L, -1651332339);
    }

    /**
     * Allocates the table before filling it, since initStrings0 writes into strings by index.
     */
    private static void initStrings() {
        strings = new String[8];
        initStrings0();
    }
}
