/*
 * Builds and animates a spiked-tail entity model driven by a GuardianAttackRenderState. A static
 * initializer fills per-spike tables of offsets, amplitudes and rotations, with some entries
 * derived from the cosines and sines of two atan2 angles. createBodyLayer uses those tables to lay
 * out a root part holding the spikes, an eye and a nested chain of tail segments, and the
 * constructor later looks the same parts up by name. Each frame, setupAnim runs animateModel,
 * which turns the root, moves every spike along its amplitude vector by a time-based wave, steers
 * the eye toward the look target and swings the tail segments. The part names come from the
 * partNames table, which must be filled before any of this runs.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * The part names passed to getChild in the constructor must match the names createBodyLayer
 * registers; a mismatch fails at the lookup, not at layer creation.
 */
public class SpikeTailModel extends EntityModel<GuardianAttackRenderState> {
    /**
     * A single uniform scale applied to the whole mesh; only createScaledLayer uses it, and
     * createBodyLayer returns the unscaled layout.
     */
    public static final MeshTransformer meshTransformer = MeshTransformer.scaling(Float.intBitsToFloat(0x681c94c ^ 0x4697af2a));

    /**
     * These three tables get one constant per slot in the static block, and the first loop there
     * then multiplies every entry in place by a shared per-table factor.
     */
    private static final float[] spikeScales;

    private static final float[] spikeScaleYs;

    private static final float[] spikeWidths;

    private static final float[] spikeBaseAngles;

    private static final float[] tailOffsets;

    private static final float unitSize = 16.0F;

    private static final float[] spikeRotations;

    private static final float spikeHeight = 9.4F;

    /**
     * Computed once with Math.atan2, so the value is an angle in radians in the range (-π, π];
     * spikeYaws and the three amplitude tables all build on it.
     */
    private static final float spikeAngle;

    /**
     * A second atan2 angle with the same range; together with spikeAngle it is the only source of
     * the trigonometric entries in the spike tables.
     */
    private static final float spikeTilt;

    /**
     * Despite the name, createBodyLayer passes each entry as the spike's xRot in its bind pose;
     * the entries cycle through spikeAngle, spikeTilt and their negatives.
     */
    private static final float[] spikeYaws;

    /**
     * Passed as each spike's yRot when createBodyLayer builds the bind pose; nothing in
     * animateModel changes it afterwards.
     */
    private static final float[] spikeRollOffsets;

    /**
     * Used as zRot in the bind pose and, each frame, whenever the spikes are not in the open
     * state; the second static loop scales it in place.
     */
    private static final float[] spikeZRotations;

    /**
     * The alternative zRot table that animateSpikes switches to when the open flag is set, so
     * spikes snap between two fixed roll angles rather than blending.
     */
    private static final float[] spikeZScales;

    /**
     * A fixed x shift added after the wave term, so a spike's x always oscillates around this
     * value rather than around zero.
     */
    private static final float[] spikeXOffsets;

    /**
     * Per-spike x extent of the wave motion; it is multiplied by the wave factor each frame, so a
     * zero entry pins that spike's x to its offset.
     */
    private static final float[] spikeXAmplitudes;

    /**
     * Per-spike y extent of the wave motion; animateSpikes multiplies it by the open/closed sign,
     * so flipping the sign mirrors the spikes vertically around the fixed base height.
     */
    private static final float[] spikeYAmplitudes;

    private static final float spikeBaseY = 19.0F;

    /**
     * Per-spike z extent of the wave motion; no z offset is added, so a spike's z is purely this
     * amplitude times the wave.
     */
    private static final float[] spikeZAmplitudes;

    private static final String EYE_PART = "eye";

    private static final String TAIL0_PART = "tail0";

    private static final String TAIL1_PART = "tail1";

    private static final String TAIL2_PART = "tail2";

    /**
     * The first named child of the mesh root; the spikes, the eye and the first tail segment all
     * hang from it, so its rotation carries all of them.
     */
    private final ModelPart tailRoot;

    /**
     * Its x and y are rewritten in animateModel only when a look target exists; otherwise the
     * previous frame's position is kept.
     */
    private final ModelPart eye;

    /**
     * The length set here drives the constructor's lookup loop, so the number of spike parts must
     * match the spike count that createBodyLayer creates.
     */
    private final ModelPart[] spikes = new ModelPart[(0x9120cdb5 | 0x9120cdb9) - (0x9120cdb5 & 0x9120cdb9)];

    /**
     * Holds the tail chain from the segment attached to tailRoot outward; because each segment is
     * nested in the one before, a rotation on an inner segment also moves every outer one.
     */
    private final ModelPart[] tailSegments;

    /**
     * Static and filled during class initialization; the constructor and createBodyLayer both
     * index into it, so it must be populated before either runs.
     */
    private static String[] partNames;

    static {
        // Runs first so partNames is ready before any static method of the class can be called.
        initStrings();
        spikeScales = new float[0x21601774 & 0xde9fe887 | 0x21601778 & 0xde9fe88b];
        spikeScales[(int) (0x5731a0dbeb38f7d8L ^ 0xffffffffeb38f7d8L)] = Float.intBitsToFloat(0x6d9ca25e ^ 0x527ca25e);
        spikeScales[(0x31033df1 | 0x31033df0) - (0x31033df1 & 0x31033df0)] = Float.intBitsToFloat(0x1a7294d6 ^ 0x24f294d6);
        spikeScales[0xa6128c5 & 0xf59ed738 | 0xa6128c7 & 0xf59ed73a] = Float.intBitsToFloat(0xbd4f186b ^ 0xbd4f186b);
        spikeScales[(0xa82aa5a6 | 0xa82aa5a5) - (0xa82aa5a6 & 0xa82aa5a5)] = Float.intBitsToFloat(0xe94424ff ^ 0xe94424ff);
        spikeScales[0x91af53e6 & 0x6e50ac1d | 0x91af53e2 & 0x6e50ac19] = Float.intBitsToFloat(0xe06a622d ^ 0xdf6a622d);
        spikeScales[(int) (0x59a071d9f73f538fL ^ 0xfffffffff73f538aL)] = Float.intBitsToFloat(0x28506053 ^ 0x17506053);
        spikeScales[(0xe457de48 | 0xe457de4e) & (0x1ba821b1 | 0x1ba821b7)] = Float.intBitsToFloat(0xc57f5075 ^ 0xfa7f5075);
        spikeScales[(0xa04da80a | 0xa04da80d) - (0xa04da80a & 0xa04da80d)] = Float.intBitsToFloat(0x855b47b9 ^ 0xba5b47b9);
        spikeScales[0xd0bded59 & 0x2f4212ae | 0xd0bded51 & 0x2f4212a6] = Float.intBitsToFloat(0xc70ba556 ^ 0xf8aba556);
        spikeScales[0x1778e3bf & 0xe8871c49 | 0x1778e3b6 & 0xe8871c40] = Float.intBitsToFloat(0xb9c6a31 ^ 0x34dc6a31);
        spikeScales[0x92e5f808 & 0x6d1a07fd | 0x92e5f802 & 0x6d1a07f7] = Float.intBitsToFloat(0x56619cc7 ^ 0x56619cc7);
        spikeScales[(0x9111079d | 0x91110796) - (0x9111079d & 0x91110796)] = Float.intBitsToFloat(0x2e7de94 ^ 0x2e7de94);
        spikeScaleYs = new float[0xbf30af06 & 0x40cf50f5 | 0xbf30af0a & 0x40cf50f9];
        spikeScaleYs[(int) (0x3e5dfd15925e8b05L ^ 0xffffffff925e8b05L)] = Float.intBitsToFloat(0x7dfbd3ca ^ 0x7dfbd3ca);
        spikeScaleYs[(0x8711713a | 0x8711713b) & (0x78ee8ec4 | 0x78ee8ec5)] = Float.intBitsToFloat(0x2f2f28aa ^ 0x2f2f28aa);
        spikeScaleYs[0x60916c78 & 0x9f6e9385 | 0x60916c7a & 0x9f6e9387] = Float.intBitsToFloat(0x7319c138 ^ 0x7319c138);
        spikeScaleYs[0x425eca0 & 0xfbda135c | 0x425eca3 & 0xfbda135f] = Float.intBitsToFloat(0x93108d68 ^ 0x93108d68);
        spikeScaleYs[0x965ab44a & 0x69a54bb1 | 0x965ab44e & 0x69a54bb5] = Float.intBitsToFloat(0x193be3d2 ^ 0x27bbe3d2);
        spikeScaleYs[(0xde05ff46 | 0xde05ff43) & (0x21fa00bc | 0x21fa00b9)] = Float.intBitsToFloat(0xe568288a ^ 0xda88288a);
        spikeScaleYs[0xaaec963a & 0x551369c3 | 0xaaec963c & 0x551369c5] = Float.intBitsToFloat(0xdd748faa ^ 0xe2d48faa);
        spikeScaleYs[(0xdc02eabf | 0xdc02eab8) & (0x23fd1547 | 0x23fd1540)] = Float.intBitsToFloat(0x1c761c2e ^ 0x23361c2e);
        spikeScaleYs[(0x909352e2 | 0x909352ea) & (0x6f6cad15 | 0x6f6cad1d)] = Float.intBitsToFloat(0x27b09e7b ^ 0x27b09e7b);
        spikeScaleYs[(int) (0x111770ccf10eb1L ^ 0xffffffffccf10eb8L)] = Float.intBitsToFloat(0xd96fcff2 ^ 0xd96fcff2);
        spikeScaleYs[0x8384d69c & 0x7c7b2969 | 0x8384d696 & 0x7c7b2963] = Float.intBitsToFloat(0xc0ec1695 ^ 0xc0ec1695);
        spikeScaleYs[(0x295b7dc | 0x295b7d7) - (0x295b7dc & 0x295b7d7)] = Float.intBitsToFloat(0x84190568 ^ 0x84190568);
        spikeWidths = new float[(0x71387eb2 | 0x71387ebe) & (0x8ec78141 | 0x8ec7814d)];
        spikeWidths[(0xc9282bb1 | 0xc9282bb1) & (0x36d7d44e | 0x36d7d44e)] = Float.intBitsToFloat(0x97538d90 ^ 0x97538d90);
        spikeWidths[(int) (0xf2e91883429da435L ^ 0x429da434L)] = Float.intBitsToFloat(0x4eaf29f8 ^ 0x4eaf29f8);
        spikeWidths[0x2a092854 & 0xd5f6d7a9 | 0x2a092856 & 0xd5f6d7ab] = Float.intBitsToFloat(0x587937a5 ^ 0x66f937a5);
        spikeWidths[0xc876a8d1 & 0x3789572d | 0xc876a8d2 & 0x3789572e] = Float.intBitsToFloat(0xd04a9f4b ^ 0xefaa9f4b);
        spikeWidths[(int) (0x7599f754ccaee88cL ^ 0xffffffffccaee888L)] = Float.intBitsToFloat(0xaa5ebed1 ^ 0xaa5ebed1);
        spikeWidths[0x95dd3ad0 & 0x6a22c52a | 0x95dd3ad5 & 0x6a22c52f] = Float.intBitsToFloat(0x55a9df07 ^ 0x55a9df07);
        spikeWidths[(0x332cafb6 | 0x332cafb0) & (0xccd3504f | 0xccd35049)] = Float.intBitsToFloat(0xb4c06672 ^ 0xb4c06672);
        spikeWidths[(0x672e583c | 0x672e583b) & (0x98d1a7c4 | 0x98d1a7c3)] = Float.intBitsToFloat(0xd55b4ddb ^ 0xd55b4ddb);
        spikeWidths[(int) (0xd0ca54be057478dfL ^ 0x57478d7L)] = Float.intBitsToFloat(0x8276a385 ^ 0x8276a385);
        spikeWidths[(0xaa1867e7 | 0xaa1867ee) - (0xaa1867e7 & 0xaa1867ee)] = Float.intBitsToFloat(0x63e02f1f ^ 0x63e02f1f);
        spikeWidths[(int) (0x9a8be87242733a79L ^ 0x42733a73L)] = Float.intBitsToFloat(0xab43096d ^ 0x9403096d);
        spikeWidths[(0x3c57338e | 0x3c573385) - (0x3c57338e & 0x3c573385)] = Float.intBitsToFloat(0xaf0eb678 ^ 0x90aeb678);
        // Multiplies the three size tables in place after all their slots are set; running the
        // loop earlier would leave later assignments unscaled.
        for (int i = 0xbbb67081 & 0x44498f7e | 0xbbb67081 & 0x44498f7e; i < (0xf9345aac | 0xf9345aa0) - (0xf9345aac & 0xf9345aa0); i++) {
            spikeScales[i] *= Float.intBitsToFloat(0xc22ff5d8 ^ 0x8266fa03);
            spikeScaleYs[i] *= Float.intBitsToFloat(0xc9484dfa ^ 0x89014221);
            spikeWidths[i] *= Float.intBitsToFloat(0x7c4f78c3 ^ 0x3c067718);
        }

        spikeBaseAngles = new float[(0x1eb4c32b | 0x1eb4c327) - (0x1eb4c32b & 0x1eb4c327)];
        spikeBaseAngles[(0x2b2e7976 | 0x2b2e7976) - (0x2b2e7976 & 0x2b2e7976)] = Float.intBitsToFloat(0xd63d8f4a ^ 0xd63d8f4a);
        spikeBaseAngles[(0x146b3bfb | 0x146b3bfa) & (0xeb94c405 | 0xeb94c404)] = Float.intBitsToFloat(0xbe0363c6 ^ 0xbe0363c6);
        spikeBaseAngles[(0x36d72f76 | 0x36d72f74) & (0xc928d08b | 0xc928d089)] = Float.intBitsToFloat(0x395ee3bc ^ 0x785ee3bc);
        spikeBaseAngles[(0xaff17baf | 0xaff17bac) & (0x500e8453 | 0x500e8450)] = Float.intBitsToFloat(0xfc77d9d8 ^ 0x3d77d9d8);
        spikeBaseAngles[(0xdcb23bc4 | 0xdcb23bc0) - (0xdcb23bc4 & 0xdcb23bc0)] = Float.intBitsToFloat(0x4b64f3a2 ^ 0x8a64f3a2);
        spikeBaseAngles[(0xa3d858fe | 0xa3d858fb) - (0xa3d858fe & 0xa3d858fb)] = Float.intBitsToFloat(0xbcdebab1 ^ 0xfddebab1);
        spikeBaseAngles[0x85b4bdef & 0x7a4b4216 | 0x85b4bde9 & 0x7a4b4210] = Float.intBitsToFloat(0x8fdb3af9 ^ 0xcedb3af9);
        spikeBaseAngles[(int) (0x46693428f6a40785L ^ 0xfffffffff6a40782L)] = Float.intBitsToFloat(0x4260e254 ^ 0x8360e254);
        spikeBaseAngles[(int) (0xa5ca98d42f98b801L ^ 0x2f98b809L)] = Float.intBitsToFloat(0x66e90641 ^ 0x66e90641);
        spikeBaseAngles[0xbaa4ef32 & 0x455b10c4 | 0xbaa4ef3b & 0x455b10cd] = Float.intBitsToFloat(0xda49dd5e ^ 0xda49dd5e);
        spikeBaseAngles[0x6b7b22fd & 0x9484dd08 | 0x6b7b22f7 & 0x9484dd02] = Float.intBitsToFloat(0xee7acbcf ^ 0xaf7acbcf);
        spikeBaseAngles[0x15d9bf76 & 0xea264082 | 0x15d9bf7d & 0xea264089] = Float.intBitsToFloat(0x57d017d2 ^ 0x96d017d2);
        tailOffsets = new float[(0xef5dcd1c | 0xef5dcd10) & (0x10a232ef | 0x10a232e3)];
        tailOffsets[(int) (0x7af14566d5a887daL ^ 0xffffffffd5a887daL)] = Float.intBitsToFloat(0xbbfd2300 ^ 0x7afd2300);
        tailOffsets[(0xf5879a5d | 0xf5879a5c) & (0xa7865a3 | 0xa7865a2)] = Float.intBitsToFloat(0xcc66d95b ^ 0xd66d95b);
        tailOffsets[(0x6ce4c611 | 0x6ce4c613) - (0x6ce4c611 & 0x6ce4c613)] = Float.intBitsToFloat(0x1f8bc870 ^ 0xde8bc870);
        tailOffsets[(0x273230ce | 0x273230cd) - (0x273230ce & 0x273230cd)] = Float.intBitsToFloat(0xe953ae65 ^ 0x2853ae65);
        tailOffsets[0x4b04cc29 & 0xb4fb33d2 | 0x4b04cc2d & 0xb4fb33d6] = Float.intBitsToFloat(0x54c01297 ^ 0x54c01297);
        tailOffsets[(int) (0x3a89df39f3756e70L ^ 0xfffffffff3756e75L)] = Float.intBitsToFloat(0x45bd25ae ^ 0x45bd25ae);
        tailOffsets[(0xce243292 | 0xce243294) & (0x31dbcd6b | 0x31dbcd6d)] = Float.intBitsToFloat(0xaba8d452 ^ 0xaba8d452);
        tailOffsets[(int) (0xba5440e7c960c960L ^ 0xffffffffc960c967L)] = Float.intBitsToFloat(0x2b1a1467 ^ 0x2b1a1467);
        tailOffsets[(int) (0x3e8d608b1e7f2be5L ^ 0x1e7f2bedL)] = Float.intBitsToFloat(0xebaefb15 ^ 0xaaaefb15);
        tailOffsets[(0x454189ba | 0x454189b3) & (0xbabe764c | 0xbabe7645)] = Float.intBitsToFloat(0xe6d7b03d ^ 0xa7d7b03d);
        tailOffsets[(int) (0x2fc663d4085f7d0bL ^ 0x85f7d01L)] = Float.intBitsToFloat(0x6946032d ^ 0x2846032d);
        tailOffsets[(0x8fff110c | 0x8fff1107) & (0x7000eef8 | 0x7000eef3)] = Float.intBitsToFloat(0xd406c39d ^ 0x9506c39d);
        spikeRotations = new float[(0x913c876c | 0x913c8760) - (0x913c876c & 0x913c8760)];
        spikeRotations[0x2d2a24cc & 0xd2d5db33 | 0x2d2a24cc & 0xd2d5db33] = Float.intBitsToFloat(0x3eb7258c ^ 0x7fb7258c);
        spikeRotations[(0xffbdac69 | 0xffbdac68) & (0x425397 | 0x425396)] = Float.intBitsToFloat(0xe8301ac7 ^ 0x29301ac7);
        spikeRotations[(int) (0xcaa801f0bf388b46L ^ 0xffffffffbf388b44L)] = Float.intBitsToFloat(0x38e32b82 ^ 0x38e32b82);
        spikeRotations[(0x4a9b387e | 0x4a9b387d) & (0xb564c782 | 0xb564c781)] = Float.intBitsToFloat(0xbb6a9fac ^ 0xbb6a9fac);
        spikeRotations[(0xba0f75cc | 0xba0f75c8) & (0x45f08a37 | 0x45f08a33)] = Float.intBitsToFloat(0xdea2c7bd ^ 0x1fa2c7bd);
        spikeRotations[(int) (0x44e04b689c39c276L ^ 0xffffffff9c39c273L)] = Float.intBitsToFloat(0xf4e0fb32 ^ 0x35e0fb32);
        spikeRotations[(int) (0x4b24b17879e99d65L ^ 0x79e99d63L)] = Float.intBitsToFloat(0x669c3103 ^ 0x279c3103);
        spikeRotations[(0x554e8cc2 | 0x554e8cc5) - (0x554e8cc2 & 0x554e8cc5)] = Float.intBitsToFloat(0x5f3225ed ^ 0x1e3225ed);
        spikeRotations[(0xb7c822f9 | 0xb7c822f1) - (0xb7c822f9 & 0xb7c822f1)] = Float.intBitsToFloat(0x3cc83b04 ^ 0x7dc83b04);
        spikeRotations[0x56eddb0a & 0xa91224fc | 0x56eddb03 & 0xa91224f5] = Float.intBitsToFloat(0x77768419 ^ 0xb6768419);
        spikeRotations[0x95d56199 & 0x6a2a9e6c | 0x95d56193 & 0x6a2a9e66] = Float.intBitsToFloat(0x97c732c3 ^ 0x97c732c3);
        spikeRotations[(int) (0x47a4fbe9ce6715dL ^ 0xffffffff9ce67156L)] = Float.intBitsToFloat(0xedbbae2 ^ 0xedbbae2);
        // Both atan2 arguments are constant doubles, so this angle is fixed at class load and
        // every table built from it shares the same value.
        spikeAngle = (float) Math.atan2(Double.longBitsToDouble(0x30381fbcd1dbee31L ^ 0x70381fbcd1dbee31L),
                Double.longBitsToDouble(0xdbe8820a65fb8f61L ^ 0xe418820a65fb8f61L));
        spikeTilt = (float) Math.atan2(Double.longBitsToDouble(0xe583ab9433dba68cL ^ 0xda73ab9433dba68cL),
                Double.longBitsToDouble(0x7f29945df48de121L ^ 0x3f29945df48de121L));
        // Each slot gets spikeAngle, spikeTilt or the negative of one of them, so spikes on
        // opposite sides get mirrored bind-pose rotations from just two angles.
        spikeYaws = new float[(int) (0x44d55721fd367f81L ^ 0xfffffffffd367f8dL)];
        spikeYaws[(int) (0x67ad167fcf27d689L ^ 0xffffffffcf27d689L)] = spikeAngle;
        spikeYaws[0x2f401735 & 0xd0bfe8cb | 0x2f401734 & 0xd0bfe8ca] = spikeTilt;
        spikeYaws[(0x2cc662f8 | 0x2cc662fa) - (0x2cc662f8 & 0x2cc662fa)] = -spikeTilt;
        spikeYaws[(0x4dab66b4 | 0x4dab66b7) & (0xb2549948 | 0xb254994b)] = -spikeAngle;
        spikeYaws[0xb549b0e7 & 0x4ab64f1c | 0xb549b0e3 & 0x4ab64f18] = spikeAngle;
        spikeYaws[(0x30fcfaec | 0x30fcfae9) - (0x30fcfaec & 0x30fcfae9)] = spikeTilt;
        spikeYaws[(0x130db84d | 0x130db84b) & (0xecf247b4 | 0xecf247b2)] = -spikeTilt;
        spikeYaws[(0x3f31106f | 0x3f311068) & (0xc0ceef97 | 0xc0ceef90)] = -spikeAngle;
        spikeYaws[0x7ff78a95 & 0x80087562 | 0x7ff78a9d & 0x8008756a] = spikeAngle;
        spikeYaws[(0xc7e878d6 | 0xc7e878df) - (0xc7e878d6 & 0xc7e878df)] = spikeTilt;
        spikeYaws[(0xb412c952 | 0xb412c958) - (0xb412c952 & 0xb412c958)] = -spikeTilt;
        spikeYaws[(0x288d6742 | 0x288d6749) - (0x288d6742 & 0x288d6749)] = -spikeAngle;
        // Each slot gets one constant that later becomes the spike's bind-pose yRot.
        spikeRollOffsets = new float[0xcbb8557c & 0x3447aa8f | 0xcbb85570 & 0x3447aa83];
        spikeRollOffsets[(int) (0x71f647cafcc277a6L ^ 0xfffffffffcc277a6L)] = Float.intBitsToFloat(0x563a1949 ^ 0x563a1949);
        spikeRollOffsets[(0x430d518c | 0x430d518d) - (0x430d518c & 0x430d518d)] = Float.intBitsToFloat(0x8eeed545 ^ 0x8eeed545);
        spikeRollOffsets[(0xd1eeec1e | 0xd1eeec1c) - (0xd1eeec1e & 0xd1eeec1c)] = Float.intBitsToFloat(0xe80350d1 ^ 0xe80350d1);
        spikeRollOffsets[(0x570efbce | 0x570efbcd) & (0xa8f10432 | 0xa8f10431)] = Float.intBitsToFloat(0xbfbb296f ^ 0xbfbb296f);
        spikeRollOffsets[(0xd0d893d7 | 0xd0d893d3) - (0xd0d893d7 & 0xd0d893d3)] = Float.intBitsToFloat(0x90edd7 ^ 0x90edd7);
        spikeRollOffsets[(0xb4483e3f | 0xb4483e3a) & (0x4bb7c1c5 | 0x4bb7c1c0)] = Float.intBitsToFloat(0xdafd96de ^ 0xdafd96de);
        spikeRollOffsets[(0x734f5aa5 | 0x734f5aa3) & (0x8cb0a55c | 0x8cb0a55a)] = Float.intBitsToFloat(0xb7bf74ba ^ 0xb7bf74ba);
        spikeRollOffsets[0xfe210b94 & 0x1def46c | 0xfe210b93 & 0x1def46b] = Float.intBitsToFloat(0x502f8429 ^ 0x502f8429);
        spikeRollOffsets[(int) (0x9a8e17de376b0dd9L ^ 0x376b0dd1L)] = Float.intBitsToFloat(0xaf7b22bd ^ 0xaf7b22bd);
        spikeRollOffsets[(0x380f17e5 | 0x380f17ec) & (0xc7f0e813 | 0xc7f0e81a)] = Float.intBitsToFloat(0xacd5204d ^ 0xacd5204d);
        spikeRollOffsets[(0x3330d6ba | 0x3330d6b0) & (0xcccf294f | 0xcccf2945)] = Float.intBitsToFloat(0x3d830770 ^ 0x3d830770);
        spikeRollOffsets[(int) (0x1d64098ddd4e4879L ^ 0xffffffffdd4e4872L)] = Float.intBitsToFloat(0x57413a59 ^ 0x57413a59);
        // Each slot gets one constant, and the second static loop then rescales it by a shared
        // factor.
        spikeZRotations = new float[(0x3a4f5fe | 0x3a4f5f2) - (0x3a4f5fe & 0x3a4f5f2)];
        spikeZRotations[0xf6a869a1 & 0x957965e | 0xf6a869a1 & 0x957965e] = Float.intBitsToFloat(0xd32b3af8 ^ 0xd32b3af8);
        spikeZRotations[(int) (0x5daf3959919d54cdL ^ 0xffffffff919d54ccL)] = Float.intBitsToFloat(0x49e44985 ^ 0x49e44985);
        spikeZRotations[(int) (0xb6f134ca94b01403L ^ 0xffffffff94b01401L)] = Float.intBitsToFloat(0xecfb9af0 ^ 0xecfb9af0);
        spikeZRotations[0x9f9044ad & 0x606fbb51 | 0x9f9044ae & 0x606fbb52] = Float.intBitsToFloat(0xfb386536 ^ 0xfb386536);
        spikeZRotations[0xcdffedaf & 0x32001254 | 0xcdffedab & 0x32001250] = Float.intBitsToFloat(0xeba8218 ^ 0x31ba8218);
        spikeZRotations[(int) (0xca7a3fd43c673601L ^ 0x3c673604L)] = Float.intBitsToFloat(0x9a89a494 ^ 0xa589a494);
        spikeZRotations[(0xf7302029 | 0xf730202f) - (0xf7302029 & 0xf730202f)] = Float.intBitsToFloat(0xcef18d6b ^ 0xf1f18d6b);
        spikeZRotations[(int) (0x2f18ecde5632bc60L ^ 0x5632bc67L)] = Float.intBitsToFloat(0x674f2e94 ^ 0x584f2e94);
        spikeZRotations[(int) (0x2a2a4fffe5dec98cL ^ 0xffffffffe5dec984L)] = Float.intBitsToFloat(0x1fdb1bb5 ^ 0xa0db1bb5);
        spikeZRotations[(int) (0x8ec3f6ec7f94c153L ^ 0x7f94c15aL)] = Float.intBitsToFloat(0x4ce1bfbf ^ 0xf3e1bfbf);
        spikeZRotations[(0x34642875 | 0x3464287f) & (0xcb9bd780 | 0xcb9bd78a)] = Float.intBitsToFloat(0x63a8a12 ^ 0xb93a8a12);
        spikeZRotations[(0x2b47f09 | 0x2b47f02) & (0xfd4b80fd | 0xfd4b80f6)] = Float.intBitsToFloat(0x17904efe ^ 0xa8904efe);
        // Filled the same way as spikeZRotations and scaled by its own factor in the loop below.
        spikeZScales = new float[(0xcadbe0e6 | 0xcadbe0ea) - (0xcadbe0e6 & 0xcadbe0ea)];
        spikeZScales[0x186f2886 & 0xe790d779 | 0x186f2886 & 0xe790d779] = Float.intBitsToFloat(0x3cd0e89c ^ 0x350e89c);
        spikeZScales[(0x4868540e | 0x4868540f) & (0xb797abf0 | 0xb797abf1)] = Float.intBitsToFloat(0x839bc07b ^ 0xbc1bc07b);
        spikeZScales[0xe8bbb6ab & 0x17444956 | 0xe8bbb6a9 & 0x17444954] = Float.intBitsToFloat(0xe959a40d ^ 0xd6d9a40d);
        spikeZScales[0x6299cdaa & 0x9d663256 | 0x6299cda9 & 0x9d663255] = Float.intBitsToFloat(0x4ce41c49 ^ 0x73641c49);
        spikeZScales[(0xddaf202d | 0xddaf2029) - (0xddaf202d & 0xddaf2029)] = Float.intBitsToFloat(0xbaee9279 ^ 0x85ee9279);
        spikeZScales[0xac978b83 & 0x53687479 | 0xac978b86 & 0x5368747c] = Float.intBitsToFloat(0x19a35305 ^ 0x26a35305);
        spikeZScales[(0x13cf927 | 0x13cf921) - (0x13cf927 & 0x13cf921)] = Float.intBitsToFloat(0x41e3a2e4 ^ 0x7ee3a2e4);
        spikeZScales[0x1d2552ef & 0xe2daad17 | 0x1d2552e8 & 0xe2daad10] = Float.intBitsToFloat(0x47580c59 ^ 0x78580c59);
        spikeZScales[(0x5d1a9ae5 | 0x5d1a9aed) - (0x5d1a9ae5 & 0x5d1a9aed)] = Float.intBitsToFloat(0x51f14b6f ^ 0xeef14b6f);
        spikeZScales[(int) (0x76b5a3507ce8e96dL ^ 0x7ce8e964L)] = Float.intBitsToFloat(0x1153c8c ^ 0xbe153c8c);
        spikeZScales[(0x4848c3ad | 0x4848c3a7) - (0x4848c3ad & 0x4848c3a7)] = Float.intBitsToFloat(0x9fbcadc8 ^ 0x20bcadc8);
        spikeZScales[(int) (0x35de55d4a11e5cdbL ^ 0xffffffffa11e5cd0L)] = Float.intBitsToFloat(0xbcdd7ae5 ^ 0x3dd7ae5);
        // These offsets are not touched by the scaling loop, so they stay in the units they are
        // written in here.
        spikeXOffsets = new float[(0xc4a9aac1 | 0xc4a9aacd) - (0xc4a9aac1 & 0xc4a9aacd)];
        spikeXOffsets[(0x32b84423 | 0x32b84423) - (0x32b84423 & 0x32b84423)] = Float.intBitsToFloat(0xf0710ed8 ^ 0xf0710ed8);
        spikeXOffsets[(int) (0x39abbb5a51449ff3L ^ 0x51449ff2L)] = Float.intBitsToFloat(0x112a98f ^ 0x112a98f);
        spikeXOffsets[0x8cf752d8 & 0x7308ad25 | 0x8cf752da & 0x7308ad27] = Float.intBitsToFloat(0x8dc3686c ^ 0x8dc3686c);
        spikeXOffsets[(0xb5d10c9e | 0xb5d10c9d) - (0xb5d10c9e & 0xb5d10c9d)] = Float.intBitsToFloat(0xce36c842 ^ 0xce36c842);
        spikeXOffsets[(0x284b92c1 | 0x284b92c5) - (0x284b92c1 & 0x284b92c5)] = Float.intBitsToFloat(0xb5855751 ^ 0xf5c55751);
        spikeXOffsets[(0xcb852324 | 0xcb852321) & (0x347adcde | 0x347adcdb)] = Float.intBitsToFloat(0x79048f6e ^ 0x39448f6e);
        spikeXOffsets[(0x733bf663 | 0x733bf665) & (0x8cc4099a | 0x8cc4099c)] = Float.intBitsToFloat(0x6e3ce126 ^ 0x2e7ce126);
        spikeXOffsets[(int) (0x57017f1e8b2ce260L ^ 0xffffffff8b2ce267L)] = Float.intBitsToFloat(0xcf714c0b ^ 0x8f314c0b);
        spikeXOffsets[(0xf9f7ae94 | 0xf9f7ae9c) & (0x6085163 | 0x608516b)] = Float.intBitsToFloat(0xb655b6f0 ^ 0x7615b6f0);
        spikeXOffsets[(0x821d36bd | 0x821d36b4) & (0x7de2c94b | 0x7de2c942)] = Float.intBitsToFloat(0xb7a07468 ^ 0x77e07468);
        spikeXOffsets[(int) (0x3c0076850bf2b39dL ^ 0xbf2b397L)] = Float.intBitsToFloat(0x845c62fc ^ 0x441c62fc);
        spikeXOffsets[(0x471fd519 | 0x471fd512) & (0xb8e02aed | 0xb8e02ae6)] = Float.intBitsToFloat(0xbdbe285 ^ 0xcb9be285);
        // Some slots take literal constants and others take ±cos of spikeAngle or spikeTilt, which
        // lets the x direction of the motion follow the same angles used for the bind-pose
        // rotation.
        spikeXAmplitudes = new float[(0xecded108 | 0xecded104) & (0x13212efb | 0x13212ef7)];
        spikeXAmplitudes[0x9d0fbe5e & 0x62f041a1 | 0x9d0fbe5e & 0x62f041a1] = Float.intBitsToFloat(0x47b10436 ^ 0x47b10436);
        spikeXAmplitudes[(0x83e16306 | 0x83e16307) - (0x83e16306 & 0x83e16307)] = Float.intBitsToFloat(0x7720d9f2 ^ 0x7720d9f2);
        spikeXAmplitudes[0x180afb35 & 0xe7f504c8 | 0x180afb37 & 0xe7f504ca] = Float.intBitsToFloat(0x62180692 ^ 0x62180692);
        spikeXAmplitudes[(0x69bb9b40 | 0x69bb9b43) & (0x964464bc | 0x964464bf)] = Float.intBitsToFloat(0x55d39a78 ^ 0x55d39a78);
        spikeXAmplitudes[0xfb6cd052 & 0x4932fa9 | 0xfb6cd056 & 0x4932fad] = Mth.cos(spikeAngle);
        spikeXAmplitudes[(0x6585aee7 | 0x6585aee2) & (0x9a7a511d | 0x9a7a5118)] = Mth.cos(spikeTilt);
        spikeXAmplitudes[(0x168d3ec4 | 0x168d3ec2) & (0xe972c13d | 0xe972c13b)] = Mth.cos(spikeTilt);
        spikeXAmplitudes[(int) (0x9669da4d1f72a843L ^ 0x1f72a844L)] = Mth.cos(spikeAngle);
        spikeXAmplitudes[(int) (0xd9c6c788e275f239L ^ 0xffffffffe275f231L)] = -Mth.cos(spikeAngle);
        spikeXAmplitudes[0xe8d41432 & 0x172bebc4 | 0xe8d4143b & 0x172bebcd] = -Mth.cos(spikeTilt);
        spikeXAmplitudes[0x513cd18 & 0xfaec32ed | 0x513cd12 & 0xfaec32e7] = -Mth.cos(spikeTilt);
        spikeXAmplitudes[0x90380444 & 0x6fc7fbb0 | 0x9038044f & 0x6fc7fbbb] = -Mth.cos(spikeAngle);
        // The cosine-based slots are negated while the rest take literal constants; animateSpikes
        // later multiplies by the sign, so the on-screen direction depends on both.
        spikeYAmplitudes = new float[(int) (0xeed031d997de3217L ^ 0xffffffff97de321bL)];
        spikeYAmplitudes[(0xe82dd1ee | 0xe82dd1ee) & (0x17d22e11 | 0x17d22e11)] = -Mth.cos(spikeAngle);
        spikeYAmplitudes[(0xc85f163f | 0xc85f163e) - (0xc85f163f & 0xc85f163e)] = -Mth.cos(spikeTilt);
        spikeYAmplitudes[(int) (0xf1e4b2f92e271995L ^ 0x2e271997L)] = -Mth.cos(spikeTilt);
        spikeYAmplitudes[(0xb4353dec | 0xb4353def) - (0xb4353dec & 0xb4353def)] = -Mth.cos(spikeAngle);
        spikeYAmplitudes[(int) (0x11bca570a91db95eL ^ 0xffffffffa91db95aL)] = Float.intBitsToFloat(0x319c4295 ^ 0x319c4295);
        spikeYAmplitudes[(0xd39be2c8 | 0xd39be2cd) & (0x2c641d32 | 0x2c641d37)] = Float.intBitsToFloat(0xd9db222a ^ 0xd9db222a);
        spikeYAmplitudes[0xa2ab7984 & 0x5d54867d | 0xa2ab7982 & 0x5d54867b] = Float.intBitsToFloat(0xe2593fe8 ^ 0xe2593fe8);
        spikeYAmplitudes[(int) (0xd69221be8ed5e21bL ^ 0xffffffff8ed5e21cL)] = Float.intBitsToFloat(0xacf54f0e ^ 0xacf54f0e);
        spikeYAmplitudes[(0x95e87623 | 0x95e8762b) & (0x6a1789d4 | 0x6a1789dc)] = Float.intBitsToFloat(0xbcff7fbc ^ 0xbcff7fbc);
        spikeYAmplitudes[(0x63f00913 | 0x63f0091a) - (0x63f00913 & 0x63f0091a)] = Float.intBitsToFloat(0x9f47d539 ^ 0x9f47d539);
        spikeYAmplitudes[(0xc94213a | 0xc942130) & (0xf36bdecf | 0xf36bdec5)] = Float.intBitsToFloat(0x84a69744 ^ 0x84a69744);
        spikeYAmplitudes[(0xbd61a3a | 0xbd61a31) - (0xbd61a3a & 0xbd61a31)] = Float.intBitsToFloat(0x4b1af9fd ^ 0x4b1af9fd);
        // Each slot takes ±sin of spikeAngle or spikeTilt, pairing with the cosine terms in the x
        // and y tables so that a spike's motion follows the direction set by its angle.
        spikeZAmplitudes = new float[0x1b2cb65b & 0xe4d349a8 | 0x1b2cb657 & 0xe4d349a4];
        spikeZAmplitudes[(0xbca5caca | 0xbca5caca) - (0xbca5caca & 0xbca5caca)] = -Mth.sin(spikeAngle);
        spikeZAmplitudes[(0xb432d78f | 0xb432d78e) - (0xb432d78f & 0xb432d78e)] = -Mth.sin(spikeTilt);
        spikeZAmplitudes[0xa5d5f1fa & 0x5a2a0e07 | 0xa5d5f1f8 & 0x5a2a0e05] = Mth.sin(spikeTilt);
        spikeZAmplitudes[(0x4cde3640 | 0x4cde3643) - (0x4cde3640 & 0x4cde3643)] = Mth.sin(spikeAngle);
        spikeZAmplitudes[(0x466bc264 | 0x466bc260) & (0xb9943d9f | 0xb9943d9b)] = -Mth.sin(spikeAngle);
        spikeZAmplitudes[(0xcd400085 | 0xcd400080) - (0xcd400085 & 0xcd400080)] = -Mth.sin(spikeTilt);
        spikeZAmplitudes[(int) (0x79af601cd72bd7cL ^ 0xffffffffcd72bd7aL)] = Mth.sin(spikeTilt);
        spikeZAmplitudes[(0x9aaa6291 | 0x9aaa6296) - (0x9aaa6291 & 0x9aaa6296)] = Mth.sin(spikeAngle);
        spikeZAmplitudes[(0x10b0eb61 | 0x10b0eb69) & (0xef4f1496 | 0xef4f149e)] = -Mth.sin(spikeAngle);
        spikeZAmplitudes[(0xddfb0b86 | 0xddfb0b8f) & (0x2204f470 | 0x2204f479)] = -Mth.sin(spikeTilt);
        spikeZAmplitudes[(int) (0x4249c73e68413e59L ^ 0x68413e53L)] = Mth.sin(spikeTilt);
        spikeZAmplitudes[(0x795e892 | 0x795e899) & (0xf86a1766 | 0xf86a176d)] = Mth.sin(spikeAngle);
        // Scales the trig-derived tables after they are filled; because the cos and sin values are
        // computed above first, the factor multiplies the finished values rather than the angles.
        for (int i = (int) (0x9eacf49c52695639L ^ 0x52695639L); i < ((0xdf43a0f1 | 0xdf43a0fd) & (0x20bc5f02 | 0x20bc5f0e)); i++) {
            spikeZRotations[i] *= Float.intBitsToFloat(0x2ef34f90 ^ 0x6eba404b);
            spikeZScales[i] *= Float.intBitsToFloat(0xd4017d43 ^ 0x94487298);
            spikeXAmplitudes[i] *= Float.intBitsToFloat(0x6c4bfd58 ^ 0x2d5d9b3e);
            spikeYAmplitudes[i] *= Float.intBitsToFloat(0xdb449937 ^ 0x9a52ff51);
            spikeZAmplitudes[i] *= Float.intBitsToFloat(0xa7392e05 ^ 0xe62f4863);
        }
    }

    /**
     * Resolves every animated part once by name so animateModel can write to fields directly each
     * frame instead of searching the part tree.
     */
    public SpikeTailModel(ModelPart part) {
        super(part);
        // Every later lookup goes through tailRoot, so this name must be the one createBodyLayer
        // attaches directly under the mesh root.
        tailRoot = part.getChild(partNames[(int) (0xaca03172bcf186b1L ^ 0xffffffffbcf186b1L)]);
        // Uses spikeName to build each child name, the same helper the layer builder uses, so
        // indices line up between creation and lookup.
        for (int i = (0x327c73e | 0x327c73e) & (0xfcd838c1 | 0xfcd838c1); i < this.spikes.length; i++) {
            this.spikes[i] = this.tailRoot.getChild(spikeName(i));
        }
        // The eye is found as a direct child of tailRoot, matching where createBodyLayer adds it.
        this.eye = this.tailRoot.getChild(partNames[(int) (0xffc2d9ff2abc9b47L ^ 0x2abc9b46L)]);
        // Only the first segment is found under tailRoot; each later one is looked up on the
        // segment already stored, so the assignment order here matters.
        this.tailSegments = new ModelPart[(int) (0x23ed6a2d9cae5537L ^ 0xffffffff9cae5534L)];
        this.tailSegments[0xb2e20cf & 0xf4d1df30 | 0xb2e20cf & 0xf4d1df30] = this.tailRoot.getChild(partNames[(int) (0x11d0a4c388f4fb5L ^ 0x388f4fb7L)]);
        // Reads the slot filled on the previous line, so it fails if that lookup has not run
        // first.
        this.tailSegments[(0x18e14d65 | 0x18e14d64) - (0x18e14d65 & 0x18e14d64)] = this.tailSegments[(int) (0x2f0538ddee72c9aaL ^ 0xffffffffee72c9aaL)]
                .getChild(partNames[(0x15d1d259 | 0x15d1d25a) - (0x15d1d259 & 0x15d1d25a)]);
        // Again depends on the previous segment being stored, mirroring the three-level nesting in
        // createBodyLayer.
        this.tailSegments[0x65865a9c & 0x9a79a561 | 0x65865a9e & 0x9a79a563] = this.tailSegments[(int) (0x7955c2f684fc18baL ^ 0xffffffff84fc18bbL)]
                .getChild(partNames[(int) (0x9172663f338c638bL ^ 0x338c638fL)]);
    }

    /**
     * Concatenates the prefix with the decimal index, so index 3 gives "spike3"; both the builder
     * and the constructor rely on this exact form.
     */
    private static String spikeName(int i) {
        return "spike" + i;
    }

    /**
     * Describes the unscaled geometry: a root part with five boxes, the spike parts placed from
     * the static tables, an eye part, and a three-level tail chain, all under one named root.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition;
        // addOrReplaceChild returns the new child definition, so root here is the named part under
        // the mesh root, not the mesh root itself; the spikes, eye and tail attach to it.
        PartDefinition root = (meshDefinition = new MeshDefinition()).getRoot()
                .addOrReplaceChild(partNames[(int) (0xa1192e12821875cfL ^ 0xffffffff821875cfL)], CubeListBuilder.create()
                                .texOffs(0x566c9536 & 0xa9936ac9 | 0x566c9536 & 0xa9936ac9,
                                        (0x98f00d2f | 0x98f00d2f) & (0x670ff2d0 | 0x670ff2d0))
                                .addBox(Float.intBitsToFloat(0x208437b2 ^ 0xe04437b2), Float.intBitsToFloat(0x77e5311a ^ 0x3665311a),
                                        Float.intBitsToFloat(0xd554f780 ^ 0x1454f780), Float.intBitsToFloat(0x39d91134 ^ 0x78991134),
                                        Float.intBitsToFloat(0xe7b0a18c ^ 0xa770a18c), Float.intBitsToFloat(0xf24e95ee ^ 0xb3ce95ee))
                                .texOffs((int) (0x43a2a0280a5e7653L ^ 0xa5e7653L), (int) (0x391b9693cc50c5f5L ^ 0xffffffffcc50c5e9L))
                                .addBox(Float.intBitsToFloat(0x7af6ac80 ^ 0xbbf6ac80), Float.intBitsToFloat(0xfd2d2591 ^ 0xbcad2591),
                                        Float.intBitsToFloat(0xaf67dbc8 ^ 0x6fa7dbc8), Float.intBitsToFloat(0xac089cf9 ^ 0xec089cf9),
                                        Float.intBitsToFloat(0xf5e81af7 ^ 0xb5281af7), Float.intBitsToFloat(0xb941f695 ^ 0xf801f695))
                                .texOffs((0x751ee1f1 | 0x751ee1f1) & (0x8ae11e0e | 0x8ae11e0e),
                                        (0x13cb906e | 0x13cb9072) - (0x13cb906e & 0x13cb9072))
                                .addBox(Float.intBitsToFloat(0x46075709 ^ 0x6c75709), Float.intBitsToFloat(0x9da7fb45 ^ 0xdc27fb45),
                                        Float.intBitsToFloat(0x4ffaac1a ^ 0x8f3aac1a), Float.intBitsToFloat(0x32072573 ^ 0x72072573),
                                        Float.intBitsToFloat(0xc7a7a7d3 ^ 0x8767a7d3), Float.intBitsToFloat(0xb6ee069b ^ 0xf7ae069b),
                                        ((0x970cecb1 | 0x970cecb0) & (0x68f3134f | 0x68f3134e)) != 0)
                                .texOffs((0x37efddaf | 0x37efddbf) - (0x37efddaf & 0x37efddbf),
                                        (0xa7fc1fba | 0xa7fc1f92) - (0xa7fc1fba & 0xa7fc1f92))
                                .addBox(Float.intBitsToFloat(0x9eedd2ab ^ 0x5e2dd2ab), Float.intBitsToFloat(0x529ab239 ^ 0x13fab239),
                                        Float.intBitsToFloat(0x3069e919 ^ 0xf0a9e919), Float.intBitsToFloat(0x2db43fba ^ 0x6cf43fba),
                                        Float.intBitsToFloat(0xb74fe9a5 ^ 0xf74fe9a5), Float.intBitsToFloat(0xfa305c0a ^ 0xbb705c0a))
                                .texOffs((int) (0xda61b14dca35ce38L ^ 0xffffffffca35ce28L), (int) (0x41bb2a60414aa6c7L ^ 0x414aa6efL))
                                .addBox(Float.intBitsToFloat(0x70cba181 ^ 0xb00ba181), Float.intBitsToFloat(0xecf2c6a6 ^ 0xad42c6a6),
                                        Float.intBitsToFloat(0x2c59d45a ^ 0xec99d45a), Float.intBitsToFloat(0xe211bae3 ^ 0xa351bae3),
                                        Float.intBitsToFloat(0xc486d0e7 ^ 0x8486d0e7), Float.intBitsToFloat(0x81bd2faf ^ 0xc0fd2faf)),
                        PartPose.ZERO);

        // One cube list reused for every spike, so all spikes share the same box and texture area
        // and differ only in pose.
        CubeListBuilder cube = CubeListBuilder.create()
                .texOffs((0x7d35770c | 0x7d35770c) & (0x82ca88f3 | 0x82ca88f3), (0x156f66f0 | 0x156f66f0) - (0x156f66f0 & 0x156f66f0))
                .addBox(Float.intBitsToFloat(0x473055a6 ^ 0xf8b055a6), Float.intBitsToFloat(0x46aca321 ^ 0x863ca321),
                        Float.intBitsToFloat(0xfb36d4f ^ 0xb0336d4f), Float.intBitsToFloat(0x6afa9747 ^ 0x2afa9747),
                        Float.intBitsToFloat(0x7ad4833b ^ 0x3bc4833b), Float.intBitsToFloat(0xa5e34b10 ^ 0xe5e34b10));

        // Each spike's bind pose uses its amplitude as if the wave factor were one; animateSpikes
        // later replaces x, y and z each frame but keeps the bind-pose xRot and yRot.
        for (int i = (int) (0xf570758837147d7eL ^ 0x37147d7eL); i < (int) (0xf173b0330b163208L ^ 0xb163204L); i++) {
            // Same formula animateSpikes uses with the wave term removed; for example, with
            // amplitude 2 and offset 1, the bind-pose x is 3.
            float x = spikeXAmplitudes[i] + spikeXOffsets[i];
            // The y base here is a literal; animateSpikes uses its own literal as the base, and
            // the sign factor is absent at build time.
            float y = Float.intBitsToFloat(0x75e67715 ^ 0x347e7715) + spikeYAmplitudes[i];
            float z = spikeZAmplitudes[i];
            // The name and the pose slot differ: this table supplies rotation about x.
            float xRot = spikeYaws[i];
            float yRot = spikeRollOffsets[i];
            float zRot = spikeZRotations[i];
            root.addOrReplaceChild(spikeName(i), cube, PartPose.offsetAndRotation(x, y, z, xRot, yRot, zRot));
        }

        // The eye gets a fixed pose offset here; animateModel then overwrites its x and y whenever
        // a look target is present.
        root.addOrReplaceChild(partNames[(0x3b8378d | 0x3b8378c) - (0x3b8378d & 0x3b8378c)], CubeListBuilder.create()
                        .texOffs(0x22779427 & 0xdd886bd0 | 0x2277942f & 0xdd886bd8,
                                (0x5b01ffac | 0x5b01ffac) & (0xa4fe0053 | 0xa4fe0053))
                        .addBox(Float.intBitsToFloat(0x4a9ce33e ^ 0xf51ce33e), Float.intBitsToFloat(0x94e2b886 ^ 0xd572b886),
                                Float.intBitsToFloat(0x4c4293ce ^ 0x4c4293ce), Float.intBitsToFloat(0xa94cc3fc ^ 0xe94cc3fc),
                                Float.intBitsToFloat(0xbbab674a ^ 0xfbab674a), Float.intBitsToFloat(0x53e6b8d3 ^ 0x6c66b8d3)),
                PartPose.offset(Float.intBitsToFloat(0xb0508376 ^ 0xb0508376), Float.intBitsToFloat(0x669effde ^ 0x669effde),
                        Float.intBitsToFloat(0x8da39850 ^ 0x4ca79850)));

        // Each tail segment hangs off the previous one
        root.addOrReplaceChild(partNames[(0xccbbd2f7 | 0xccbbd2f5) - (0xccbbd2f7 & 0xccbbd2f5)], CubeListBuilder.create()
                .texOffs((0xd395b27 | 0xd395b0f) & (0xf2c6a4f0 | 0xf2c6a4d8), 0xf39e79de & 0xc618621 | 0xf39e79de & 0xc618621)
                .addBox(Float.intBitsToFloat(0xdd12b5f4 ^ 0x1d12b5f4), Float.intBitsToFloat(0x53167339 ^ 0x129e7339),
                        Float.intBitsToFloat(0xb527363 ^ 0x4bb27363), Float.intBitsToFloat(0xb4ca234b ^ 0xf44a234b),
                        Float.intBitsToFloat(0xb6bc57b2 ^ 0xf63c57b2), Float.intBitsToFloat(0x653cb9f6 ^ 0x243cb9f6)), PartPose.ZERO)
                .addOrReplaceChild(partNames[(0x1b8017bf | 0x1b8017bc) & (0xe47fe843 | 0xe47fe840)], CubeListBuilder.create()
                        .texOffs((0xde99fa4d | 0xde99fa4d) - (0xde99fa4d & 0xde99fa4d),
                                (int) (0xa3afb7133f261048L ^ 0x3f26107eL))
                        .addBox(Float.intBitsToFloat(0x3d169a0d ^ 0x3d169a0d), Float.intBitsToFloat(0x3fd9dba5 ^ 0x7e51dba5),
                                Float.intBitsToFloat(0x2966f9d7 ^ 0x2966f9d7), Float.intBitsToFloat(0xf0ca0ccc ^ 0xb08a0ccc),
                                Float.intBitsToFloat(0x433fe718 ^ 0x37fe718), Float.intBitsToFloat(0xb1b6e8c6 ^ 0xf156e8c6)),
                        PartPose.offset(Float.intBitsToFloat(0xf59590e7 ^ 0x4a5590e7),
                                Float.intBitsToFloat(0xeddc6cd7 ^ 0xd2dc6cd7), Float.intBitsToFloat(0xf72915c3 ^ 0xb64915c3)))
                .addOrReplaceChild(partNames[0x18f4c4d0 & 0xe70b3b2b | 0x18f4c4d4 & 0xe70b3b2f], CubeListBuilder.create()
                        .texOffs(0x42b86421 & 0xbd479bf7 | 0x42b86408 & 0xbd479bde,
                                (0x62cbf8f1 | 0x62cbf8d1) - (0x62cbf8f1 & 0x62cbf8d1))
                        .addBox(Float.intBitsToFloat(0x23376bd5 ^ 0x23376bd5), Float.intBitsToFloat(0xac558de4 ^ 0xeddd8de4),
                                Float.intBitsToFloat(0x73f4705c ^ 0x73f4705c), Float.intBitsToFloat(0x84bc6416 ^ 0xc4bc6416),
                                Float.intBitsToFloat(0x733e5887 ^ 0x333e5887), Float.intBitsToFloat(0x75f43a6 ^ 0x479f43a6))
                        .texOffs((int) (0xb4e7a9f573779defL ^ 0x73779df6L), (int) (0xac1582baf4d46aa5L ^ 0xfffffffff4d46ab6L))
                        .addBox(Float.intBitsToFloat(0xef1a4213 ^ 0xd09a4213), Float.intBitsToFloat(0xc2f22739 ^ 0x83aa2739),
                                Float.intBitsToFloat(0xc7c6de5a ^ 0x8786de5a), Float.intBitsToFloat(0xcac5b5ba ^ 0xf545b5ba),
                                Float.intBitsToFloat(0x834438ee ^ 0xc25438ee), Float.intBitsToFloat(0xb4a147d ^ 0x4a5a147d)),
                        PartPose.offset(Float.intBitsToFloat(0xb2f455c9 ^ 0x8df455c9), Float.intBitsToFloat(0xdbde9002 ^ 0xe4de9002),
                                Float.intBitsToFloat(0x471f0e04 ^ 0x7df0e04)));

        // The two integers are the texture width and height that all texOffs coordinates above are
        // measured against.
        return LayerDefinition.create(meshDefinition, (0x26cb5110 | 0x26cb5150) - (0x26cb5110 & 0x26cb5150),
                (0xe571cfe7 | 0xe571cfa7) & (0x1a8e3058 | 0x1a8e3018));
    }

    /**
     * Builds the full layer and then applies the shared scaling, so any change to createBodyLayer
     * also changes this layer.
     */
    public static LayerDefinition createScaledLayer() {
        return createBodyLayer().apply(meshTransformer);
    }

    /**
     * Sets the root orientation, spike positions, eye placement and tail swing from the render
     * state; it changes only the fields it assigns, so values it skips keep their last state.
     */
    public void animateModel(GuardianAttackRenderState state) {
        // Both root angles come straight from the state, each multiplied by a constant factor, so
        // the whole model turns as one with everything parented under tailRoot.
        this.tailRoot.yRot = state.yRot * Float.intBitsToFloat(0x1759468a ^ 0x2bd7bcbf);
        this.tailRoot.xRot = state.xRot * Float.intBitsToFloat(0x2d49c228 ^ 0x11c7381d);

        // Offsets spikesAnimation by a constant and scales it; spikeWave subtracts the result, so
        // this value directly shifts how far every spike sits along its amplitude vector.
        float openness = (Float.intBitsToFloat(0x68b01559 ^ 0x57301559) - state.spikesAnimation) * Float.intBitsToFloat(0x2c06ca50 ^ 0x130a069d);
        // The state's spiked flag becomes the open argument and attacking becomes scaled, which
        // together decide the zRot table, the vertical sign and spike visibility.
        animateSpikes(state.ageInTicks, openness, state.spiked, state.attacking);

        // Without both a target and a look direction, the eye keeps the position it had on the
        // previous frame.
        if (state.lookAtPosition != null && state.lookDirection != null) {
            // Chooses between two fixed eye heights depending on whether the target's y minus the
            // eye's y exceeds a constant threshold, so the eye jumps between positions rather than
            // tracking height smoothly.
            if (state.lookAtPosition.y - state.eyePosition.y > Double.longBitsToDouble(0x6745bf3b12f2b783L ^ 0x6745bf3b12f2b783L)) {
                this.eye.y = Float.intBitsToFloat(0x33c3b3a3 ^ 0x33c3b3a3);
            } else {
                this.eye.y = Float.intBitsToFloat(0x720b4938 ^ 0x4d8b4938);
            }

            Vec3 lookDirection = state.lookDirection;
            // Both vectors have y forced to zero, so only horizontal direction matters; the second
            // vector points from the target to the eye, is normalized, and is rotated about the y
            // axis by a constant before the dot product.
            double dot = new Vec3(lookDirection.x, Double.longBitsToDouble(0x224dc53672ce6419L ^ 0x224dc53672ce6419L), lookDirection.z)
                    .dot(new Vec3(state.eyePosition.x - state.lookAtPosition.x, Double.longBitsToDouble(0xc95ec915878008bbL ^ 0xc95ec915878008bbL), state.eyePosition.z - state.lookAtPosition.z)
                            .normalize()
                            .yRot(Float.intBitsToFloat(0xdae2bc5d ^ 0xe52bb386)));

            // The square root of the magnitude with the sign restored compresses small deflections
            // less than large ones; for example, dot 0.25 gives 0.5 and dot -0.25 gives -0.5, each
            // times the constant factor.
            this.eye.x = Mth.sqrt(Math.abs((float) dot)) * Float.intBitsToFloat(0x9756eaf9 ^ 0xd756eaf9) * (float) Math.signum(dot);
        }

        // Reassigned on every frame from a constant expression, so any visibility set elsewhere is
        // overwritten here.
        this.eye.visible = ((0xa651a0bf | 0xa651a0be) & (0x59ae5f41 | 0x59ae5f40)) != 0;

        float tailAnimation = state.tailAnimation;
        // All three segments use the same sin(tailAnimation), so they swing in phase; each has its
        // own pair of factors, and because the segments are nested, a child's yRot adds to its
        // parent's.
        this.tailSegments[0x95d35ac6 & 0x6a2ca539 | 0x95d35ac6 & 0x6a2ca539].yRot = Mth.sin(tailAnimation)
                * Float.intBitsToFloat(0x5896632d ^ 0x18df6cf6)
                * Float.intBitsToFloat(0x8c9a17b8 ^ 0xb1d6db75);

        // Same phase as the first segment, scaled by this segment's own pair of constants.
        this.tailSegments[(0xe1b03e6c | 0xe1b03e6d) & (0x1e4fc192 | 0x1e4fc193)].yRot = Mth.sin(tailAnimation)
                * Float.intBitsToFloat(0xdff2e25b ^ 0x9fbbed80)
                * Float.intBitsToFloat(0xb37e8b26 ^ 0x8eb247eb);

        // The last segment in the chain, so its on-screen angle is the sum of all three segment
        // rotations.
        this.tailSegments[(0xe94d0b6e | 0xe94d0b6c) - (0xe94d0b6e & 0xe94d0b6c)].yRot = Mth.sin(tailAnimation)
                * Float.intBitsToFloat(0xe7607a76 ^ 0xa72975ad)
                * Float.intBitsToFloat(0x83aead72 ^ 0xbdb734e8);
    }

    /**
     * Writes x, y, z and zRot for every spike from the static tables and the wave, then sets all
     * spikes to one of two visibility values.
     */
    private void animateSpikes(float ageInTicks, float openness, boolean open, boolean scaled) {
        // -1 when open (spikes mirrored vertically), 1 otherwise
        int sign = open ? (0xa017339a | 0x5fe8cc65) & (0xa017339a | 0x5fe8cc65) : 0x5adf4764 & 0xa520b89a | 0x5adf4765 & 0xa520b89b;

        // The open flag selects the whole zRot table at once, so every spike changes roll together
        // when the state flips.
        float[] zRots = open ? spikeZScales : spikeZRotations;

        // Loops over every spike index; the bound must not exceed the length of the spikes array
        // or of any table indexed here.
        for (int index = (int) (0xfc0bb768f9b781e3L ^ 0xfffffffff9b781e3L); index < (0xfb991281 & 0x466ed72 | 0xfb99128d & 0x466ed7e); index++) {
            // spikeWave is pure in its arguments, so the three calls in this loop body give the
            // same value for a given spike.
            spikes[index].x = spikeXAmplitudes[index] * spikeWave(index, ageInTicks, openness) + spikeXOffsets[index];
            // The sign multiplies only the y amplitude term, mirroring each spike's vertical
            // movement around the fixed base height while leaving x and z unchanged.
            spikes[index].y = Float.intBitsToFloat(0xfe2e6f54 ^ 0xbfb66f54) + sign * spikeYAmplitudes[index] * spikeWave(index, ageInTicks, openness);
            spikes[index].z = spikeZAmplitudes[index] * spikeWave(index, ageInTicks, openness);
            // Roll is set straight from the chosen table, with no wave term, so spikes slide along
            // their vectors but do not wobble in roll.
            spikes[index].zRot = zRots[index];
        }

        // Both flags must be set to take the first branch, and each branch writes one constant
        // visibility to every spike, so the previous frame's visibility never carries over.
        if (open && scaled) {
            for (int index = 0x5bb640ba & 0xa449bf45 | 0x5bb640ba & 0xa449bf45; index < ((0x874c5360 | 0x874c5364) & (0x78b3ac9b | 0x78b3ac9f)); index++) {
                spikes[index].visible = (0x882adc69 & 0x77d52396 | 0x882adc69 & 0x77d52396) != 0;
            }
        } else {
            for (int index = (int) (0xfb671ac8d7ecff86L ^ 0xffffffffd7ecff86L); index < (0x7f60dcfc & 0x809f2307 | 0x7f60dcf8 & 0x809f2303); index++) {
                spikes[index].visible = (0xa08594fb | 0xa08594fa) - (0xa08594fb & 0xa08594fa) != 0;
            }
        }
    }

    /**
     * Returns base + cos(ageInTicks·k + index)·m − openness; the index is added to the phase in
     * radians, so neighbouring spikes are one radian apart, for example index 0 and index 3 at the
     * same tick are three radians out of phase.
     */
    private static float spikeWave(int index, float ageInTicks, float openness) {
        return Float.intBitsToFloat(0x5749afd6 ^ 0x68c9afd6) + Mth.cos(ageInTicks * Float.intBitsToFloat(0x615ce74c ^ 0x5e9ce74c) + index)
                * Float.intBitsToFloat(0x86ef83da ^ 0xbacc54d0) - openness;
    }

    /**
     * The renderer's per-frame hook; all animation logic lives in animateModel, so changes belong
     * there.
     */
    @Override
    public void setupAnim(GuardianAttackRenderState state) {
        this.animateModel(state);
    }

    // Decodes an obfuscated string constant
    private static String decodeString(char[] chars, long key, int seed) {
        // j and key evolve as the loop runs, so each character's mask depends on its position and
        // on every earlier step, and characters must be processed in order from index 0.
        int j = seed;
        for (int i = 0; i < chars.length; i++) {
            // The mask uses the current seed state, the low 32 bits of key and the complemented
            // index; the compound assignment narrows the result back to a 16-bit char.
            chars[i] ^= j ^ (int) key ^ ~i;
            // Rotation and a product that can overflow int are both well-defined in Java, wrapping
            // modulo 2^32, so the sequence is the same on every platform.
            j = Integer.rotateLeft(j, 3) ^ i * 1850440538;
            // Changes only the low bits of key, which are the bits cast into the next mask.
            key ^= (long) i;
        }
        // The input array has been rewritten in place; callers here pass a fresh array from
        // toCharArray, so no shared literal is affected.
        return new String(chars);
    }

    /**
     * Writes each name slot from its own character literal, key and seed; the slot index is what
     * the constructor and createBodyLayer rely on, so reordering these lines would give parts the
     * wrong names.
     */
    private static void fillStrings() {
        // The long key is formed by XOR of two constants, and only its low 32 bits affect the
        // masks in decodeString.
        partNames[0] = decodeString("\u8802\u212d\u136a\u0c8f".toCharArray(), 0xa9d3881805317571L ^ 0xddb66e28f555788dL,
                1204648553);
        partNames[1] = decodeString("\u490d\u72e4\ud606".toCharArray(), 0x4b9d16b9d17023b6L ^ 0x858f2a130802475L,
                462532948);
        partNames[2] = decodeString("\ua2e2\uae26\ub3f7\ud0c4\u4d8f".toCharArray(),
                0xb9dbf3bba629f87aL ^ 0xbb72474a27fe5b43L, 82509392);
        partNames[3] = decodeString("\u3ac6\u7c1f\u3125\ud549\u72f9".toCharArray(),
                0xb4b279665bf5a568L ^ 0x3f25d6f9aa2afb89L, 772840364);
        partNames[4] = decodeString("\ua3b9\uee78\ufb87\ud9c4\u4f08".toCharArray(),
                0x9f6b1ea6b086a77cL ^ 0x94535734a48dd773L, 534588477);
    }

    /**
     * Allocates the table before filling it, since fillStrings writes by index and would fail on a
     * null array.
     */
    private static void initStrings() {
        // The array size must cover every index fillStrings writes and every index read elsewhere
        // in the class.
        partNames = new String[5];
        fillStrings();
    }
}
