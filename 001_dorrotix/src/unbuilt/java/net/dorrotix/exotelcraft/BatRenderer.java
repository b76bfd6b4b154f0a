/*
 * Renders the SeasonalBat entity with the stock bat model and one fixed texture. The model is
 * baked from a layer in ModelLayerRegistry, with a 0.25 shadow radius. The texture identifier is
 * built once in the static block from a decoded string table. Each frame, extractRenderState
 * copies the base entity fields, the resting flag and both animation states into the render state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.bat.BatModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.BatRenderState;
import net.minecraft.resources.Identifier;

public class BatRenderer extends MobRenderer<net.dorrotix.exotelcraft.SeasonalBat, BatRenderState, BatModel> {
    private static String[] strings;
    private static final Identifier texture;
    // Decodes an obfuscated string constant
    private static String decode(char[] chars, long key, int seed) {
        // The rolling state and the key change after every char, so each position is masked
        // differently; the array is changed in place.
        int state = seed;
        for (int index = 0; index < chars.length; index = index + 1) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= index;
        }
        return new String(chars);
    }
    private static void initStrings0() {
        strings[0] = decode("".toCharArray(), (0x6b448552e1f31eeeL ^ 0xf351753d434826b3L), -273360959);
    }

    private static void initStrings() {
        strings = new String[1];
        initStrings0();
    }
    public BatRenderer(EntityRendererProvider.Context context) {
        super(context, new BatModel(context.bakeLayer(ModelLayerRegistry.registeredPrimaryLayer)), 0.25F);
    }

    public Identifier getTexture(BatRenderState batRenderState) {
        return texture;
    }

    public BatRenderState newRenderState() {
        return new BatRenderState();
    }

    @Override
    public void extractRenderState(net.dorrotix.exotelcraft.SeasonalBat bat, BatRenderState state, float f) {
        this.copyEntityToState(bat, state, f);
    }

    @Override
    public Identifier getTextureLocation(BatRenderState batRenderState) {
        // Every bat shares one texture; the render state is not consulted.
        return this.getTexture(batRenderState);
    }

    @Override
    public BatRenderState createRenderState() {
        return newRenderState();
    }

    public void copyEntityToState(net.dorrotix.exotelcraft.SeasonalBat bat, BatRenderState batRenderState, float f) {
        // Calls super directly, because calling this.extractRenderState here would recurse back
        // into this method.
        super.extractRenderState(bat, batRenderState, f);
        batRenderState.isResting = bat.isResting();
        batRenderState.flyAnimationState.copyFrom(bat.flyAnimationState);
        batRenderState.restAnimationState.copyFrom(bat.restAnimationState);
    }

    static {
        // Must run first: texture reads from strings, which is null until initStrings fills it.
        initStrings();
        texture = Identifier.withDefaultNamespace(strings[(0x1e276487 | 0x1e276487) & (0xe1d89b78 | 0xe1d89b78)]);
    }
}
