/*
 * Builds and hands out the render types used to draw glint on items, armor and entities. The
 * static initializer decodes fifteen strings first and uses them as texture paths, render type
 * names and the first argument of every withTexture call, so no RenderType field may be read
 * before that block finishes. The three FoilType getters choose a standard or an alternate variant
 * by comparing against the two enum constants named in strings[0] and strings[1], and reject any
 * other value. getRenderTypeForTexture builds a render type per texture on first use and reuses it
 * afterwards.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.TextureTransform;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public class GlintRenderTypes {
    /**
     * Used only by ENTITY_GLINT_RENDER.
     */
    private static final Identifier ENTITY_GLINT_TEXTURE;
    /**
     * Shared by GLINT_RENDER, ARMOR_GLINT_RENDER and ENTITY_ARMOR_GLINT_RENDER.
     */
    public static final Identifier GLINT_TEXTURE;
    /**
     * Shared by the three alternate render types that mirror the standard ones.
     */
    public static final Identifier ALT_GLINT_TEXTURE;
    private static final RenderType ENTITY_GLINT_RENDER;
    private static final RenderType GLINT_RENDER;
    private static final RenderType ALT_GLINT_RENDER;
    private static final RenderType ARMOR_GLINT_RENDER;
    private static final RenderType ALT_ARMOR_GLINT_RENDER;
    private static final RenderType ENTITY_ARMOR_GLINT_RENDER;
    private static final RenderType ALT_ENTITY_ARMOR_GLINT_RENDER;
    /**
     * Keyed by texture identifier; unlike the other types it uses
     * CustomRenderPipelines.entityPipeline, sorts on upload, has no texture transform, and every
     * entry shares the name in strings[2].
     */
    private static final Function<Identifier, RenderType> TEXTURE_GLINT_RENDER_CACHE;
    /**
     * Draws with ItemFeatureRenderer.ENCHANTED_GLINT_ITEM as its texture, using the entity glint
     * transform.
     */
    private static final RenderType ITEM_FEATURE_GLINT_RENDER;
    /**
     * Indices 0 and 1 hold FoilType constant names, 2 the cached types' name, 3 the withTexture
     * slot name, 4 to 6 texture paths and 7 to 14 render type names.
     */
    private static String[] strings;

    public static RenderType getRenderTypeForTexture(Identifier id) {
        return TEXTURE_GLINT_RENDER_CACHE.apply(id);
    }

    public static RenderType getEntityGlintRenderType() {
        return ENTITY_GLINT_RENDER;
    }

    public static RenderType getItemGlintRenderType() {
        return ITEM_FEATURE_GLINT_RENDER;
    }

    /**
     * valueOf runs on every call and itself throws IllegalArgumentException if a decoded name
     * matches no constant; a null glint fails both comparisons and reaches the throw with the
     * message "null".
     */
    public static RenderType getGlintRenderType(ItemStackRenderState.FoilType glint) {
        if (glint == ItemStackRenderState.FoilType.valueOf(strings[0])) {
            return GLINT_RENDER;
        } else if (glint == ItemStackRenderState.FoilType.valueOf(strings[1])) {
            return ALT_GLINT_RENDER;
        }
        else {
            throw new IllegalArgumentException(""+glint);
        }
    }

    /**
     * Same selection as getGlintRenderType, but returns the armor pair, whose setups match the
     * item pair apart from their names.
     */
    public static RenderType getArmorGlintRenderType(ItemStackRenderState.FoilType glint) {
        if (glint == ItemStackRenderState.FoilType.valueOf(strings[0])) {
            return ARMOR_GLINT_RENDER;
        } else if (glint == ItemStackRenderState.FoilType.valueOf(strings[1])) {
            return ALT_ARMOR_GLINT_RENDER;
        }
        else {
            throw new IllegalArgumentException(""+glint);
        }
    }

    /**
     * Entity armor pair: same textures as the armor pair but with the entity glint transform.
     */
    public static RenderType getEntityArmorGlintRenderType(ItemStackRenderState.FoilType glint) {
        if (glint == ItemStackRenderState.FoilType.valueOf(strings[0])) {
            return ENTITY_ARMOR_GLINT_RENDER;
        } else if (glint == ItemStackRenderState.FoilType.valueOf(strings[1])) {
            return ALT_ENTITY_ARMOR_GLINT_RENDER;
        }
        else {
            throw new IllegalArgumentException(""+glint);
        }
    }

    // Strings are stored XOR-encoded and decoded once at class load.
    private static String decode(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // Same per-char mask as in DimensionKeys2: state, the low 32 bits of the key and the
            // complement of the index.
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode("".toCharArray(), 0x7296757c7affac24L ^ 0xe754f36181cb8001L, 1163692640);
        strings[1] = decode("".toCharArray(), 0x8a278300113e0670L ^ 0xe637b5bc2e674af7L, 733839713);
        strings[2] = decode("".toCharArray(), 0xdc20a630bf092e09L ^ 0x5baef92bb80fe18fL, -1258179505);
        strings[3] = decode("".toCharArray(), 0x336c561ba2aa2e4aL ^ 0xf540978c1072dec7L, -1147026072);
        strings[4] = decode("".toCharArray(), 0x7b24048493d6263bL ^ 0x4101a5e3d81dacfL, -151578415);
        strings[5] = decode("".toCharArray(), 0x9b467c3a7d881f4fL ^ 0xdd3f956222aa2744L, -149298996);
        strings[6] = decode("".toCharArray(), 0xc7d63d3ab4a65cd2L ^ 0x3b4214ea91e9471cL, 14278130);
        strings[7] = decode("".toCharArray(), 0x6bc79321696e9bf5L ^ 0x2fad73baa1b92c0cL, 859950407);
        strings[8] = decode("".toCharArray(), 0x601859a0a064b896L ^ 0xf87a4c5e9b4cc213L, 1672215131);
        strings[9] = decode("".toCharArray(), 0x49747b02cc3c5edeL ^ 0x692dc0df6491293dL, -550866261);
        strings[10] = decode("".toCharArray(), 0x6ddb7febc7b6f951L ^ 0x3935f27c8f4cdf3dL, -1926191392);
        strings[11] = decode("".toCharArray(), 0x9defa380af868e2fL ^ 0xb406d35259531f4L, 92978666);
        strings[12] = decode("".toCharArray(), 0xe478dbd20cb1077cL ^ 0xf2a2ec36b1fcebaeL, 1558346204);
        strings[13] = decode("".toCharArray(), 0xe75ba3f1e16946c9L ^ 0x4bbbaa669851778L, 1219795136);
        strings[14] = decode("".toCharArray(), 0x5ec3c4521d86e43aL ^ 0x4e50083e1eb73d68L, 49414127);
    }

    private static void initStrings() {
        // The size must cover index 14, the highest one filled below and read by the static
        // initializer.
        strings = new String[15];
        fillStrings();
    }

    static {
        // Must run before any assignment below, since each one reads strings.
        initStrings();
        ENTITY_GLINT_TEXTURE = Identifier.withDefaultNamespace(strings[4]);
        GLINT_TEXTURE = Identifier.withDefaultNamespace(strings[5]);
        ALT_GLINT_TEXTURE = Identifier.withDefaultNamespace(strings[6]);
        ENTITY_GLINT_RENDER = RenderType.create(strings[7], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], ENTITY_GLINT_TEXTURE).setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING).createRenderSetup());
        GLINT_RENDER = RenderType.create(strings[8], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], GLINT_TEXTURE).setTextureTransform(TextureTransform.GLINT_TEXTURING).createRenderSetup());
        ALT_GLINT_RENDER = RenderType.create(strings[9], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], ALT_GLINT_TEXTURE).setTextureTransform(TextureTransform.GLINT_TEXTURING).createRenderSetup());
        // Its setup is the same as GLINT_RENDER's; only the name in strings[10] differs.
        ARMOR_GLINT_RENDER = RenderType.create(strings[10], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], GLINT_TEXTURE).setTextureTransform(TextureTransform.GLINT_TEXTURING).createRenderSetup());
        ALT_ARMOR_GLINT_RENDER = RenderType.create(strings[11], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], ALT_GLINT_TEXTURE).setTextureTransform(TextureTransform.GLINT_TEXTURING).createRenderSetup());
        ENTITY_ARMOR_GLINT_RENDER = RenderType.create(strings[12], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], GLINT_TEXTURE).setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING).createRenderSetup());
        ALT_ENTITY_ARMOR_GLINT_RENDER = RenderType.create(strings[13], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], ALT_GLINT_TEXTURE).setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING).createRenderSetup());
        // Util.memoize caches one RenderType per identifier, so repeated calls with an equal
        // texture return the same instance; the lambda reads strings only when first invoked for a
        // texture, after initialization is done.
        TEXTURE_GLINT_RENDER_CACHE = Util.memoize(location -> RenderType.create(strings[2], RenderSetup.builder(CustomRenderPipelines.entityPipeline).withTexture(strings[3], location).sortOnUpload().createRenderSetup()));
        ITEM_FEATURE_GLINT_RENDER = RenderType.create(strings[14], RenderSetup.builder(RenderPipelines.GLINT).withTexture(strings[3], ItemFeatureRenderer.ENCHANTED_GLINT_ITEM).setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING).createRenderSetup());
    }
}
