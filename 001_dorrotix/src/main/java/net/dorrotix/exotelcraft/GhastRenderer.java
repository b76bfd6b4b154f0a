/*
 * Draws the mod's ghast entity with the standard ghast model and switches between two textures
 * depending on whether the entity is charging. extractRenderState copies the charging flag from
 * the entity into the per-frame GhastRenderState, and getTextureLocation later reads only that
 * state. Both texture identifiers are built once in the static initializer from the strings array.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.ghast.GhastModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.GhastRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class GhastRenderer extends MobRenderer<ExoGhastEntity, GhastRenderState, GhastModel> {
    private static final Identifier DEFAULT_TEXTURE;
    private static final Identifier CHARGING_TEXTURE;
    private static String[] strings;

    public @NotNull Identifier pickTexture(GhastRenderState state) {
        return state.isCharging ? CHARGING_TEXTURE : DEFAULT_TEXTURE;
    }

    public @NotNull GhastRenderState newRenderState() {
        return new GhastRenderState();
    }

    /**
     * The base extraction runs first so the inherited state fields are filled, then the charging
     * flag that pickTexture reads is added.
     */
    public void extractGhastState(ExoGhastEntity entity, GhastRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.isCharging = entity.isCharging();
    }

    public GhastRenderer(EntityRendererProvider.Context context) {
        // The third argument is the shadow radius.
        super(context, new GhastModel(context.bakeLayer(ModelLayers.GHAST)), 1.5F);
    }

    @Override
    public void extractRenderState(ExoGhastEntity entity, GhastRenderState state, float partialTick) {
        this.extractGhastState(entity, state, partialTick);
    }

    @Override
    public @NotNull Identifier getTextureLocation(GhastRenderState state) {
        return pickTexture(state);
    }

    @Override
    public @NotNull GhastRenderState createRenderState() {
        return newRenderState();
    }

    // XOR-decodes an obfuscated string with a rolling key
    private static String decode(char[] chars, long key, int seed) {
        // Each char is XORed with the rolling seed, the low 32 bits of key and the inverted index.
        // The seed is then rotated left by three and mixed with the index, and key is mixed with
        // the index. The array is changed in place.
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode(""
                .toCharArray(), 0x8f37bdaa723c2239L ^ 0x481a46618cc6dd74L, -1791991534);
        strings[1] = decode(""
                .toCharArray(), 0xf71d406de1454408L ^ 0xddd5019dddc2fe39L, -1571965372);
    }

    private static void initStrings() {
        strings = new String[2];
        fillStrings();
    }

    static {
        // Must run before the two assignments below, which read strings[0] for the default texture
        // and strings[1] for the charging texture.
        initStrings();
        DEFAULT_TEXTURE = Identifier.withDefaultNamespace(strings[0]);
        CHARGING_TEXTURE = Identifier.withDefaultNamespace(strings[1]);
    }
}
