/*
 * Defines a four-legged entity model: createBodyLayer lays out a head, a body and four legs, and
 * the QuadrupedModel constructor looks those parts up by name under the root. Part names come from
 * stringTable, which the first static block fills through decryptString. The later static block
 * reads entry 0 for the baby transform, so it relies on running after the table is filled. getHead
 * exposes the inherited head part.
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

public class ExotelQuadrupedModel extends QuadrupedModel<LivingEntityRenderState> {
    private static String[] stringTable;

    static {
        stringTable = new String[8];
        initStringTable();
    }

    public static final MeshTransformer babyTransform;

    private static void initStringTable() {
        String[] stringTable = ExotelQuadrupedModel.stringTable;
        char[] charArray = "".toCharArray();
        // Each entry comes from running decryptString over its own char array with a distinct key
        // and seed pair.
        stringTable[0] = decryptString(charArray, 0x11FE4L, 0xA12CE43C);
        String[] stringTable2 = ExotelQuadrupedModel.stringTable;
        char[] charArray2 = "".toCharArray();
        stringTable2[1] = decryptString(charArray2, 0x165D0L, 0x8DEC2921);
        String[] stringTable3 = ExotelQuadrupedModel.stringTable;
        char[] charArray3 = "".toCharArray();
        stringTable3[2] = decryptString(charArray3, 0x18153L, 0x16DE5880);
        String[] stringTable4 = ExotelQuadrupedModel.stringTable;
        char[] charArray4 = "".toCharArray();
        stringTable4[3] = decryptString(charArray4, 0x1273CL, 0xC520B742);
        String[] stringTable5 = ExotelQuadrupedModel.stringTable;
        char[] charArray5 = "".toCharArray();
        stringTable5[4] = decryptString(charArray5, 0x102CFL, 0x3F561ED6);
        String[] stringTable6 = ExotelQuadrupedModel.stringTable;
        char[] charArray6 = "".toCharArray();
        stringTable6[5] = decryptString(charArray6, 0x110AAL, 0xB6BCBB0F);
        String[] stringTable7 = ExotelQuadrupedModel.stringTable;
        char[] charArray7 = "".toCharArray();
        stringTable7[6] = decryptString(charArray7, 0xCA21L, 0x2E7B38A3);
        String[] stringTable8 = ExotelQuadrupedModel.stringTable;
        char[] charArray8 = "".toCharArray();
        stringTable8[7] = decryptString(charArray8, 0x88A2L, 0xC51C2FF1);
    }

    /**
     * The root must carry the children named in createBodyLayer, because the superclass resolves
     * its parts from it by name.
     */
    public ExotelQuadrupedModel(final ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        final MeshDefinition meshDefinition = new MeshDefinition();
        final PartDefinition root = meshDefinition.getRoot();
        final int spare = 12;
        final String s = ExotelQuadrupedModel.stringTable[0];
        // The head is an 8x8x6 block textured from (0,0). Its two extra 1x3x1 boxes sit at x=-5
        // and x=4, just outside the head's span from -4 to 4.
        final CubeListBuilder addBox = CubeListBuilder.create().texOffs(0, 0).addBox(-4.0f, -4.0f, -6.0f, 8.0f, 8.0f, 6.0f);
        final CubeListBuilder cubeListBuilder = addBox.texOffs(22, 0).addBox(ExotelQuadrupedModel.stringTable[5], -5.0f, -5.0f, -4.0f, 1.0f, 3.0f, 1.0f);
        root.addOrReplaceChild(s, cubeListBuilder.texOffs(22, 0).addBox(ExotelQuadrupedModel.stringTable[3], 4.0f, -5.0f, -4.0f, 1.0f, 3.0f, 1.0f), PartPose.offset(0.0f, 4.0f, -8.0f));
        final String s1 = ExotelQuadrupedModel.stringTable[1];
        final CubeListBuilder cubeListBuilder2 = CubeListBuilder.create();
        final CubeListBuilder cubeListBuilder3 = cubeListBuilder2.texOffs(18, 4).addBox(-6.0f, -10.0f, -7.0f, 12.0f, 18.0f, 10.0f);
        // The body is a 12x18x10 box plus a 4x6x1 box. Rotating it by pi/2 about X lays the
        // 18-unit height along the model's length.
        root.addOrReplaceChild(s1, cubeListBuilder3.texOffs(52, 0).addBox(-2.0f, 2.0f, -8.0f, 4.0f, 6.0f, 1.0f), PartPose.offsetAndRotation(0.0f, 5.0f, 2.0f, (float) Math.PI / 2.0f, 0.0f, 0.0f));
        // All four legs share one builder. Only the pose differs, with x at -4 or 4 and z at 7 or
        // -6.
        final CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 16).addBox(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f);
        root.addOrReplaceChild(ExotelQuadrupedModel.stringTable[2], leg, PartPose.offset(-4.0f, 12.0f, 7.0f));
        root.addOrReplaceChild(ExotelQuadrupedModel.stringTable[4], leg, PartPose.offset(4.0f, 12.0f, 7.0f));
        root.addOrReplaceChild(ExotelQuadrupedModel.stringTable[7], leg, PartPose.offset(-4.0f, 12.0f, -6.0f));
        root.addOrReplaceChild(ExotelQuadrupedModel.stringTable[6], leg, PartPose.offset(4.0f, 12.0f, -6.0f));
        return LayerDefinition.create(meshDefinition, 64, 32);
    }

    // Decodes a string table entry in place using the given key and seed.
    private static String decryptString(final char[] array, long n, int n2) {
        // The state starts as the seed XOR a fixed constant. At each index it mixes state, key,
        // index and array length, and the char is XORed with the state's low 16 bits.
        int state = 0x47F9A989 ^ n2;
        for (int i = 0; i < array.length; i++) {
            int mixed = state ^ (int) n ^ ~i;
            int offset = n2 - i * array.length;
            state = i + (-(mixed ^ offset) * n2 & ~i);
            char c = array[i];
            array[i] = (char) (c ^ state);
            // The seed is rotated left by i mod 32 bits, because Java masks shift counts. For i=1
            // its top bit moves to bit 0, and at i=32 both halves equal the seed, so it is
            // unchanged.
            int shift = 255 & i;
            int shifted = n2 >>> -shift;
            n2 = shifted + (n2 << shift & ~shifted);
            n ^= (long) shift;
        }
        return new String(array);
    }

    public ModelPart getHead() {
        return this.head;
    }

    static {
        // Passes false, 10.0f and 4.0f to BabyModelTransform and lists only the part named
        // stringTable[0], which is the name createBodyLayer gives the head.
        babyTransform = new BabyModelTransform(false, 10.0f, 4.0f, Set.of(ExotelQuadrupedModel.stringTable[0]));
    }
}
