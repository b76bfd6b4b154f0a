/*
 * Client renderer for creepers, built on the vanilla creeper model with the charged power layer
 * and one fixed texture. Each frame, extractRenderState copies the interpolated swelling and the
 * powered flag from the entity into the render state. scale reads that swelling to stretch the
 * body, and getWhiteOverlayProgress reads it to flash white. The texture identifier is built once
 * in the static initializer from two strings produced by decrypt.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.creeper.CreeperModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.CreeperPowerLayer;
import net.minecraft.client.renderer.entity.state.CreeperRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.Creeper;

public class CreeperRenderer2 extends MobRenderer<Creeper, CreeperRenderState, CreeperModel> {
    private static String[] strings = new String[2];
    private static final Identifier TEXTURE;

    static {
        // initStrings must run before TEXTURE is assigned, because the identifier reads both array
        // entries.
        initStrings();
        TEXTURE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
    }

    // Decodes an encoded string literal in place.
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = 0x4B2FD53F ^ seed;
        for (int index = 0; index < chars.length; index++) {
            // Each character's XOR value comes from the previous mask, the key, the seed and the
            // index. Characters therefore have to be processed in order from index 0.
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            // Integer.rotateLeft uses only the low five bits of the distance, so index & 0xFF acts
            // as a rotation of 0 to 31 bits.
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        strings[0] = decrypt("".toCharArray(), 0x155CAL, 0xB193E8B2);
        strings[1] = decrypt("".toCharArray(), 0x15287L, 0xD53F8DF0);
    }

    public CreeperRenderer2(EntityRendererProvider.Context context) {
        // 0.5F is the shadow radius passed to MobRenderer.
        super(context, new CreeperModel(context.bakeLayer(ModelLayers.CREEPER)), 0.5F);
        this.addLayer(new CreeperPowerLayer(this, context.getModelSet()));
    }

    @Override
    protected void scale(CreeperRenderState renderState, PoseStack poseStack) {
        float swelling = renderState.swelling;
        // wobble is computed from the unclamped swelling and equals exactly 1 when swelling is 0.
        // It then oscillates by at most about one percent per unit of swelling.
        float wobble = 1.0F + Mth.sin(swelling * 100.0F) * swelling * 0.01F;
        swelling = Mth.clamp(swelling, 0.0F, 1.0F);
        swelling *= swelling;
        // Squaring twice gives swelling to the fourth power, so growth stays small until late. At
        // 0.5 this is 0.0625, for a horizontal factor of 1.025 before wobble.
        swelling *= swelling;
        float horizontal = (1.0F + swelling * 0.4F) * wobble;
        // Width is multiplied by wobble and height divided by it, so the body squashes vertically
        // as it widens.
        float vertical = (1.0F + swelling * 0.1F) / wobble;
        poseStack.scale(horizontal, vertical, horizontal);
    }

    @Override
    protected float getWhiteOverlayProgress(CreeperRenderState renderState) {
        float swelling = renderState.swelling;
        // The flash toggles every tenth of swelling. At 0.35, (int)3.5 is 3, which is odd, so the
        // clamp returns 0.5. At 0.45, (int)4.5 is 4, which is even, so there is no overlay.
        return (int)(swelling * 10.0F) % 2 == 0 ? 0.0F : Mth.clamp(swelling, 0.5F, 1.0F);
    }

    @Override
    public Identifier getTextureLocation(CreeperRenderState renderState) {
        return TEXTURE;
    }

    @Override
    public CreeperRenderState createRenderState() {
        return new CreeperRenderState();
    }

    @Override
    public void extractRenderState(Creeper creeper, CreeperRenderState renderState, float partialTick) {
        super.extractRenderState(creeper, renderState, partialTick);
        // Passing partialTick gives a swelling value that moves smoothly between game ticks.
        renderState.swelling = creeper.getSwelling(partialTick);
        renderState.isPowered = creeper.isPowered();
    }
}
