/*
 * Renders PaleBearEntity with the game's polar bear models, one layer for adults and one for
 * babies, and a shadow radius of 0.9. Adults and babies share a single texture in the default
 * namespace. The texture path comes from lookupStrings[0], which the static block fills in before
 * building TEXTURE. The overridden renderer hooks each delegate to a named helper. The helper for
 * the render state copies the bear's stand scale, taken at the partial tick, after the parent has
 * filled the shared fields.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.polarbear.PolarBearModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.PolarBearRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class PolarBearRenderer extends AgeableMobRenderer<PaleBearEntity, PolarBearRenderState, PolarBearModel> {
    private static final Identifier TEXTURE;
    private static String[] lookupStrings;

    static {
        // Has to come before TEXTURE is built, because TEXTURE reads lookupStrings[0].
        initStrings();
        TEXTURE = Identifier.withDefaultNamespace(lookupStrings[0]);
    }

    public PolarBearRenderer(EntityRendererProvider.Context context) {
        super(context, new PolarBearModel(context.bakeLayer(ModelLayers.POLAR_BEAR)), new PolarBearModel(context.bakeLayer(ModelLayers.POLAR_BEAR_BABY)), 0.9F);
    }

    @NotNull
    public Identifier resolveTexture(PolarBearRenderState polarBearRenderState) {
        // The state is ignored, so every bear, adult or baby, gets the same texture.
        return TEXTURE;
    }

    @NotNull
    public PolarBearRenderState newRenderState() {
        return new PolarBearRenderState();
    }

    public void extractBearRenderState(PaleBearEntity bear, PolarBearRenderState polarBearRenderState, float partialTick) {
        // The parent fills the common render fields first; then standScale is added on top.
        super.extractRenderState(bear, polarBearRenderState, partialTick);
        // Sampling at the partial tick smooths the standing animation between ticks.
        polarBearRenderState.standScale = bear.getStandScale(partialTick);
    }

    @Override
    public void extractRenderState(PaleBearEntity entity, PolarBearRenderState state, float partialTicks) {
        extractBearRenderState(entity, state, partialTicks);
    }

    @NotNull
    @Override
    public Identifier getTextureLocation(PolarBearRenderState state) {
        return resolveTexture(state);
    }

    @NotNull
    @Override
    public PolarBearRenderState createRenderState() {
        return newRenderState();
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] encoded, long cipher, int key) {
        int nonce = key;
        // Works the same way as the matching routine in CombineRecipe: it XORs each char with a
        // rolling nonce, the cipher's low bits and the complemented index, and overwrites the
        // array.
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] = (char) (encoded[i] ^ nonce ^ (int) cipher ^ (~i));
            nonce = Integer.rotateLeft(nonce, 3) ^ (i * 1850440538);
            cipher ^= i;
        }
        return new String(encoded);
    }

    private static void initStringsEntry() {
        lookupStrings[0] = decryptString("".toCharArray(), 0x206F0F6C394C698BL ^ 0x8CC553CDD4C018AAL, 695429365);
    }

    private static void initStrings() {
        // One slot, read when TEXTURE is built.
        lookupStrings = new String[1];
        initStringsEntry();
    }
}
