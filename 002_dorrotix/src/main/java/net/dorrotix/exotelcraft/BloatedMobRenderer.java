/*
 * Renders BloatedEntity as a quadruped whose whole model is scaled by the entity's bloat value.
 * extractRenderState copies that value into the render state each frame, and scale reads it back
 * before drawing, so the two must run in that order. The texture identifier is built once, in the
 * static block, from two decoded strings; initStrings has to fill encodedStrings before TEXTURE
 * reads them.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class BloatedMobRenderer extends AgeableMobRenderer<BloatedEntity, LivingEntityRenderState, ExotelQuadrupedModel> {

    private static String[] encodedStrings = new String[2];
    private static final Identifier TEXTURE;

    // Decodes an obfuscated string in place.
    private static String decrypt(char[] encoded, long key, int seed) {
        // Each character is XORed with a running key that is rebuilt from the previous key, the
        // low 32 bits of key, the index and seed. Every step depends on the step before, so the
        // characters must be processed in order. The array passed in is overwritten, and the
        // result is a new String.
        int currentKey = 595650391 ^ seed;
        for (int i = 0; i < encoded.length; i++) {
            int mixed = currentKey ^ (int) key ^ ~i;
            int offset = seed - i * encoded.length;
            currentKey = i + ((-(mixed ^ offset) * seed) & ~i);
            encoded[i] = (char) (encoded[i] ^ currentKey);
            int shift = i & 0xFF;
            // The seed is rotated by the low byte of the index, and the same amount is XORed into
            // key, so later characters are mixed with different values.
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }

        return new String(encoded);
    }

    private static void initStrings() {
        encodedStrings[0] = decrypt("".toCharArray(), 0x8fd0861105b9fd22L ^ 0x8fd0861105b9a59fL, (int) (-562320196L ^ -1993548036L));
        encodedStrings[1] = decrypt("".toCharArray(), 0x54cc4fa60bdd31a8L ^ 0x54cc4fa60bdc722cL, -1044752097 ^ 1792208939);
    }

    static {
        initStrings();
        // encodedStrings[1] is the namespace and encodedStrings[0] is the path.
        TEXTURE = Identifier.fromNamespaceAndPath(encodedStrings[1], encodedStrings[0]);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }
    public BloatedMobRenderer(final EntityRendererProvider.Context context) {
        // The first model is built from quinaryLayer and the second from senaryLayer; 0.7f is
        // passed as the shadow radius.
        super(context, new ExotelQuadrupedModel(context.bakeLayer(CustomModelLayers.quinaryLayer)),
                new ExotelQuadrupedModel(context.bakeLayer(CustomModelLayers.senaryLayer)), 0.7f);
        this.addLayer(new WornHeadLayer<>(this, context.getModelSet(), context.getPlayerSkinRenderCache()));
    }

    @Override
    public void extractRenderState(final BloatedEntity pEntity, final LivingEntityRenderState pState, final float pPartialTick) {
        super.extractRenderState(pEntity, pState, pPartialTick);
        ((ToggleableHolder)pState).setRadius(((BloatScalable)pEntity).getBloatScale());
    }

    @Override
    protected void scale(final LivingEntityRenderState pLivingEntity, final PoseStack pPoseStack) {
        float f = ((ToggleableHolder)pLivingEntity).getRadius();
        // The pose is scaled equally on all three axes: a radius of 1.5 draws the model 1.5 times
        // larger in every direction.
        pPoseStack.scale(f, f, f);
    }
    @Override
    public Identifier getTextureLocation(final LivingEntityRenderState pLivingEntity) {
        return TEXTURE;
    }
}
