/*
 * Draws AxolotlLike entities with the stock axolotl adult and baby models, picking a texture by
 * the entity's variant. Each frame, extractRenderState copies the variant and three animation
 * factors from the entity into an AxolotlRenderState, and getTextureLocation then looks up that
 * variant's texture. The lookup table is built once at class load by formatting a decoded pattern
 * with each variant's name, so the pattern has to be decoded before the table is filled.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

import net.minecraft.client.model.animal.axolotl.AxolotlModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.AxolotlRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.animal.axolotl.Axolotl;

import org.jetbrains.annotations.NotNull;

public class AxolotlRenderer extends AgeableMobRenderer<AxolotlLike, AxolotlRenderState, AxolotlModel> {
    private static String[] strings;
    /**
     * Filled in the static block with one entry for every Axolotl.Variant value and not written
     * afterwards.
     */
    private static final Map<Axolotl.Variant, Identifier> VARIANT_TEXTURES;

    public AxolotlRenderer(EntityRendererProvider.Context context) {
        // Both models are baked from the adult and baby axolotl layers and handed to
        // AgeableMobRenderer, which uses the baby model for young entities; 0.5f is the shadow
        // radius.
        super(context, new AxolotlModel(context.bakeLayer(ModelLayers.AXOLOTL)), new AxolotlModel(context.bakeLayer(ModelLayers.AXOLOTL_BABY)), 0.5f);
    }

    @Override
    public @NotNull AxolotlRenderState createRenderState() {
        return new AxolotlRenderState();
    }

    @Override
    public @NotNull Identifier getTextureLocation(AxolotlRenderState axolotlRenderState) {
        // The table has a key for every Variant constant, so any non-null variant finds a texture.
        return VARIANT_TEXTURES.get(axolotlRenderState.variant);
    }

    @Override
    public void extractRenderState(AxolotlLike axolotlLike, AxolotlRenderState axolotlRenderState, float partialTick) {
        // The parent fills the shared fields first; the animator factors take partialTick so they
        // blend smoothly between ticks.
        super.extractRenderState(axolotlLike, axolotlRenderState, partialTick);
        axolotlRenderState.variant = axolotlLike.getVariant();
        axolotlRenderState.inWaterFactor = axolotlLike.inWaterAnimator.getFactor(partialTick);
        axolotlRenderState.onGroundFactor = axolotlLike.onGroundAnimator.getFactor(partialTick);
        axolotlRenderState.movingFactor = axolotlLike.movingAnimator.getFactor(partialTick);
    }

    // Decodes an entry of the obfuscated string table.
    private static String decodeString(char[] chars, long key, int seed) {
        // Each char is XORed with a rolling state mixed from key, seed and index, so each mask
        // depends on every earlier step; the input array is overwritten in place.
        int state = 0xE01C0146 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            // Rotating seed by the index and XORing key with the same amount makes the next char's
            // mask differ even for a repeated input char.
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        AxolotlRenderer.strings[0] = AxolotlRenderer.decodeString("".toCharArray(), 0x7A4DL, 0xA274C4F7);
    }

    static {
        // The array must exist and be filled before VARIANT_TEXTURES, because the lambda below
        // reads strings[0].
        AxolotlRenderer.strings = new String[1];
        AxolotlRenderer.initStrings();
        VARIANT_TEXTURES = Util.make(Maps.newHashMap(), hashMap -> {
            Axolotl.Variant[] variants = Axolotl.Variant.values();
            int n = variants.length;
            for (int i = 0; i < n; ++i) {
                Axolotl.Variant variant = variants[i];
                Object[] args = new Object[]{null};
                args[0] = variant.getName();
                // Locale.ROOT keeps the formatted path the same under any default locale; the
                // variant name is the one format argument, and the result is placed in the default
                // namespace.
                hashMap.put(variant, Identifier.withDefaultNamespace(String.format(Locale.ROOT, strings[0], args)));
            }
        });
    }
}
