/*
 * Renders a CodEntity with SwimTailModel and adds a sine-driven yaw sway based on the entity's
 * age; out of water it also shifts and rolls the pose. The texture namespace and path come from a
 * two-entry string table. The static initializer builds that table before any instance exists:
 * initStringTable allocates the array, then fillStringTable writes each slot from decryptString.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class BobbingMobRenderer extends MobRenderer<CodEntity, LivingEntityRenderState, SwimTailModel> {
    private static String[] stringTable;

    static {
        BobbingMobRenderer.initStringTable();
    }

    public BobbingMobRenderer(EntityRendererProvider.Context context) {
        // The third argument is MobRenderer's shadow radius.
        super(context, new SwimTailModel(context.bakeLayer(SwimTailModel.LAYER_LOCATION)), Float.intBitsToFloat(0xbbd719ad ^ 0x854e8037));
    }

    public Identifier getTextureLocation(LivingEntityRenderState livingEntityRenderState) {
        return Identifier.fromNamespaceAndPath(stringTable[(0x5de966d4 | 0x5de966d4) - (0x5de966d4 & 0x5de966d4)], stringTable[0x8e2bd338 & 0x71d42cc6 | 0x8e2bd339 & 0x71d42cc7]);
    }

    public LivingEntityRenderState createLivingRenderState() {
        return new LivingEntityRenderState();
    }

    /**
     * Each call returns a new state object from createLivingRenderState.
     */
    @Override
    public LivingEntityRenderState createRenderState() {
        return this.createLivingRenderState();
    }

    @Override
    protected void setupRotations(LivingEntityRenderState livingEntityRenderState, PoseStack poseStack, float f, float g) {
        super.setupRotations(livingEntityRenderState, poseStack, f, g);
        // The yaw angle follows a sine of ageInTicks, so it swings evenly between the negative and
        // positive amplitude over time, whether or not the entity moves.
        float h = Float.intBitsToFloat(0xd9a6a9f5 ^ 0x992f306f) * Mth.sin(Float.intBitsToFloat(0x1fabbbd2 ^ 0x20b22248) * livingEntityRenderState.ageInTicks);
        poseStack.rotateDegrees(Axis.YP, h);
        // The translation and the roll about Z happen only when the render state reports the
        // entity out of water, and they come after the sway.
        if (!livingEntityRenderState.isInWater) {
            poseStack.translate(Float.intBitsToFloat(0x33c3d4c0 ^ 0xe0f180d), Float.intBitsToFloat(0xa618dd1c ^ 0x9bd411d1), Float.intBitsToFloat(0x54ec436a ^ 0xe9208fa7));
            poseStack.rotateDegrees(Axis.ZP, Float.intBitsToFloat(0x7e351220 ^ 0x3c811220));
        }
    }

    private static String decryptString(char[] chars, long key, int seed) {
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed in place with the rolling state, the low 32 bits of the key and
            // the inverted index. These masks never depend on the chars, so running the same key
            // and seed over the output restores the input.
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(chars);
    }

    private static void fillStringTable() {
        char[] temp = "".toCharArray();
        long k = 0x4f95fb8e2e48b9e9L ^ 0xe96ffbbd109a4d28L;
        int seed = -1734869003;
        BobbingMobRenderer.stringTable[0] = BobbingMobRenderer.decryptString(temp, k, seed);
        temp = "".toCharArray();
        k = 0xfb990318f0c94ecL ^ 0xea71a1c35ae898d7L;
        seed = -734017919;
        BobbingMobRenderer.stringTable[1] = BobbingMobRenderer.decryptString(temp, k, seed);
    }

    private static void initStringTable() {
        // The array must exist before fillStringTable writes slots 0 and 1.
        BobbingMobRenderer.stringTable = new String[2];
        BobbingMobRenderer.fillStringTable();
    }
}
