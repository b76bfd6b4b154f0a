/*
 * Draws CaveDweller entities with a MagmaCubeOuterModel, one texture, and glow and charge layers.
 * On each frame, extractRenderState copies squish, size and the powered flag into an
 * ExtendedSlimeRenderState. submit then sizes the shadow from that state, and scale squashes and
 * stretches the model from squish and size. The texture identifier is built once, in the static
 * initializer, from a string that populateStrings writes into DECODED_STRINGS.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class SwellMobRenderer extends MobRenderer<CaveDweller, ExtendedSlimeRenderState, MagmaCubeOuterModel> {
    public static final Identifier TEXTURE;
    private static String[] DECODED_STRINGS;

    static {
        // These steps must keep their order: the array has to exist before populateStrings writes
        // into it, and TEXTURE reads the filled slot afterward.
        DECODED_STRINGS = new String[(int) -1304680604L & ~-1304680603 | 0xb23c2765 & ~(int) -1304680604L];
        populateStrings();
        TEXTURE = Identifier.withDefaultNamespace(DECODED_STRINGS[(int) 1740640196L & ~1740640196 | 0x67c00fc4 & ~(int) 1740640196L]);
    }

    public SwellMobRenderer(EntityRendererProvider.Context context) {
        // The last argument is the base shadow radius, which submit overwrites on every frame.
        super(context, new MagmaCubeOuterModel(context.bakeLayer(CustomModelLayers.registeredQuaternaryLayer)), Float.intBitsToFloat((0x9f240107 | 0xa1a40107) - (0x9f240107 & 0xa1a40107)));
        this.addLayer(new SlimeGlowLayer(this, context.getModelSet()));
        this.addLayer(new CreeperChargeLayer(this, context.getModelSet()));
    }

    @Override
    protected void scale(ExtendedSlimeRenderState renderState, PoseStack poseStack) {
        float f = Float.intBitsToFloat((0xdcaeab4f | 0xe3d11538) - (0xdcaeab4f & 0xe3d11538));
        // The fixed scale and translation are applied first, so the squish-based scale below acts
        // inside that transformed space.
        poseStack.scale(Float.intBitsToFloat((0x6230940a | 0x5d4f2a7d) & (~1565469309 | ~1647350794)), Float.intBitsToFloat(0x37e9c72 & ~1006707205 | 0x3c012205 & ~58629234), Float.intBitsToFloat((0xac761d92 | 0x9309a3e5) - (0xac761d92 & 0x9309a3e5)));
        poseStack.translate(Float.intBitsToFloat(0xa2e26a78 & ~-1562219912 | 0xa2e26a78 & ~-1562219912), Float.intBitsToFloat(0xa431b091 & ~-1632460034 | 0x9eb2a2fe & ~-1540247407), Float.intBitsToFloat((0xa740abf2 | 0xa740abf2) - (0xa740abf2 & 0xa740abf2)));
        float f2 = renderState.size;
        // squish is divided by a term that is linear in size, so the same squish value deforms
        // entities of different sizes by different amounts.
        float f3 = renderState.squish / (f2 * Float.intBitsToFloat((0xb50b81fa | 0x8a0b81fa) & (~-1978957318 | ~-1257537030)) + Float.intBitsToFloat(0xc1164601 & ~-23706111 | 0xfe964601 & ~-1055504895));
        float scale = Float.intBitsToFloat(0xc18498b3 & ~-33253197 | 0xfe0498b3 & ~-1048274765) / (f3 + Float.intBitsToFloat((0x24433f03 | 0x1bc33f03) & (~465780483 | ~608386819)));
        float s = (scale * f2);
        // By operator precedence this is (constant / scale) * size, so the vertical factor varies
        // inversely with scale while x and z follow it directly, which gives the
        // squash-and-stretch effect.
        float t = (Float.intBitsToFloat((0x349ecdbb | 0xb5ecdbb) - (0x349ecdbb & 0xb5ecdbb)) / scale * f2);
        float r = (scale * f2);
        // x and z share one factor, so the model keeps a square footprint.
        poseStack.scale(s, t, r);
    }

    @Override
    public void submit(ExtendedSlimeRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        // shadowRadius is one field shared by every entity this renderer draws, so it is reset
        // from each state's size before the superclass submit uses it; size 2 gives twice the
        // radius of size 1.
        this.shadowRadius = Float.intBitsToFloat((0xe44dcf1c | 0xdacdcf1c) - (0xe44dcf1c & 0xdacdcf1c)) * renderState.size;
        super.submit(renderState, poseStack, submitNodeCollector, cameraRenderState);
    }

    @Override
    public ExtendedSlimeRenderState createRenderState() {
        return new ExtendedSlimeRenderState();
    }

    @Override
    public Identifier getTextureLocation(ExtendedSlimeRenderState state) {
        // Every state gets the same texture, whatever its tinted value.
        return TEXTURE;
    }

    @Override
    public void extractRenderState(CaveDweller entity, ExtendedSlimeRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Blends last tick's squish with this tick's to give smooth motion between ticks:
        // partialTick 0.25, oSquish 0 and squish 0.4 give 0.1.
        state.squish = Mth.lerp(partialTick, entity.oSquish, entity.squish);
        state.size = entity.getSize();
        // tinted records isPowered in the state; nothing in this class reads it.
        state.tinted = entity.isPowered();
    }

    /**
     * Fills the slot that the static initializer reads for TEXTURE, so it must run before that
     * lookup.
     */
    private static void populateStrings() {
        DECODED_STRINGS[((int) -1252624486L | 0xb556779a) & (~-1252624486 | ~(int) -1252624486L)] =
                DECODED_StringCoder("".toCharArray(),
                        0xc37f4c8af016cab7L ^ 0xc37f4c8af017c5d6L, (int) ((long) 1230121077 ^ 1842302060));
    }

    // Decodes an obfuscated string in place, driven by the key and seed.
    private static String DECODED_StringCoder(char[] source, long key, int seed) {
        int base = (int) ((long) -194959507 ^ -1128709039);
        // (a | b) - (a & b) gives the same bits as a ^ b, so state starts as base XOR seed.
        int state = (base | seed) - (base & seed);

        // Each character is overwritten in place, and new String then copies the rewritten array.
        for (int n = (int) ((long) 998071714 ^ 998071714); n < source.length; n++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) - (state & keyBits);
            int mask = (int) 607067992L & ~-607067993 | 0xdbd0e0a7 & ~(int) 607067992L;
            int masked = (n | mask) & (~mask | ~n);
            int combined = (mixed | masked) - (mixed & masked);
            int offset = seed - n * source.length;
            // The new state mixes the previous state, the low 32 bits of key, the index and seed
            // minus n times the length, so equal characters at different positions get different
            // XOR values.
            state = n + (~(((combined | offset) & (~offset | ~combined)) - 1) * seed & ~n);
            char e = source[n];
            // Only the low 16 bits of state survive the char cast.
            source[n] = (char) ((e | state) - (e & state));

            // Since (c | ~n) - ~n equals c & n, shift is the index masked by a constant.
            int shift = (((int) -48956515L | 0xfd14fb62) & (~-48956574 | ~(int) -48956515L) | ~n) - ~n;
            int high = seed >>> ~shift + 1;
            // Java takes the >>> count mod 32, so these two lines rotate seed left by shift; key
            // is then XORed with shift, which changes keyBits for the next index.
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }

        return new String(source);
    }

}
