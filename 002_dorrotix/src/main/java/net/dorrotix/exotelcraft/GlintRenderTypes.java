/*
 * Builds the mod's glint render types once, in the static initializer, and hands them out through
 * selectors. The selectors pick by foil type. Every render-type name, texture identifier and
 * sampler name is read from stringTable, so initStringTable has to run before anything else in
 * that block. registerLevelColorTexture exposes the level renderer's colour target as a texture,
 * and enchantedArmorGlint samples it alongside the block atlas and the armour glint.
 * createGlintTransform supplies the scrolling matrix that enchantedArmorGlint applies each time it
 * is drawn.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.OutputTarget;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.rendertype.TextureTransform;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class GlintRenderTypes {
    private static final Identifier entityGlintTexture;
    private static final RenderType translucentArmorGlint;
    private static final Identifier levelColorTextureId;
    private static final RenderType standardGlint;
    private static final RenderType entityGlintType;
    private static final RenderType enchantedArmorGlint;
    private static final RenderType entityGlintArmor;
    public static final Identifier armorGlintTexture;
    private static final RenderType entityGlintItem;
    private static final TextureTransform glintTextureTransform;
    /**
     * This initializer runs before the static block because static initializers execute in textual
     * order. If the block were moved above this field, initStringTable would write into a null
     * array.
     */
    private static String[] stringTable = new String[19];
    private static final RenderType glintItemType;
    public static final Identifier itemGlintTexture;
    private static final RenderType translucentItemGlint;

    /**
     * Registers under levelColorTextureId a texture that owns no GPU data of its own. Its texture
     * and view are fetched from the level renderer's render target on every call, so it always
     * reflects the current frame's colour buffer.
     */
    public static void registerLevelColorTexture() {
        Minecraft.getInstance().getTextureManager().register(levelColorTextureId, new AbstractTexture() {
            @Override
            @NotNull
            public GpuSampler getSampler() {
                // Clamp-to-edge with linear filtering, so sampling near the border does not wrap
                // to the opposite edge.
                return RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
            }

            @Override
            @NotNull
            public GpuTextureView getTextureView() {
                // The cast assumes the level renderer implements WorldRenderHook; if it does not,
                // this throws ClassCastException.
                GpuTextureView t = ((WorldRenderHook) Minecraft.getInstance().levelRenderer).getRenderTarget().getColorTextureView();
                // The superclass fallback is only evaluated when the render target has no colour
                // view yet.
                return Objects.requireNonNullElseGet(t, () -> super.getTextureView());
            }

            @Override
            @NotNull
            public GpuTexture getTexture() {
                GpuTexture t = ((WorldRenderHook) Minecraft.getInstance().levelRenderer).getRenderTarget().getColorTexture();
                return Objects.requireNonNullElseGet(t, () -> super.getTexture());
            }
        });
    }

    /**
     * Both branches call valueOf on table strings on every call, which throws
     * IllegalArgumentException if an entry is not a FoilType constant name. A null type matches
     * neither branch and falls through to the vanilla glint.
     */
    public static RenderType getGlintRenderType(net.minecraft.client.renderer.item.ItemStackRenderState.FoilType type) {
        if (type == net.minecraft.client.renderer.item.ItemStackRenderState.FoilType.valueOf(stringTable[1])) {
            return standardGlint;
        } else if (type == net.minecraft.client.renderer.item.ItemStackRenderState.FoilType.valueOf(stringTable[0])) {
            return glintItemType;
        } else {
            return RenderTypes.glint();
        }
    }

    /**
     * Same dispatch as getGlintRenderType, but it returns the variants built with entity glint
     * texturing.
     */
    public static RenderType getEntityGlintRenderType(net.minecraft.client.renderer.item.ItemStackRenderState.FoilType type) {
        if (type == net.minecraft.client.renderer.item.ItemStackRenderState.FoilType.valueOf(stringTable[1])) {
            return entityGlintArmor;
        } else if (type == net.minecraft.client.renderer.item.ItemStackRenderState.FoilType.valueOf(stringTable[0])) {
            return entityGlintItem;
        } else {
            return RenderTypes.entityGlint();
        }
    }

    /**
     * The only type built on CustomRenderPipelines.BLOCK_PIPELINE, combining the block atlas, the
     * level colour texture and the armour glint.
     */
    public static RenderType getEnchantedArmorGlint() {
        return enchantedArmorGlint;
    }

    /**
     * Same dispatch again, choosing the variants that write to the item-entity output target.
     */
    public static RenderType getTranslucentGlintRenderType(net.minecraft.client.renderer.item.ItemStackRenderState.FoilType type) {
        if (type == net.minecraft.client.renderer.item.ItemStackRenderState.FoilType.valueOf(stringTable[1])) {
            return translucentArmorGlint;
        } else if (type == net.minecraft.client.renderer.item.ItemStackRenderState.FoilType.valueOf(stringTable[0])) {
            return translucentItemGlint;
        } else {
            return RenderTypes.glintTranslucent();
        }
    }

    // Fills the string table with the decoded constants.
    private static void initStringTable() {
        // Index roles as used below: 0 and 1 are foil-type constant names, and 2, 12 and 17 are
        // default-namespace texture paths. 15 and 13 are the namespace and path of the colour
        // texture, and 5, 6 and 8 are sampler names. 7 is the transform name, and the rest are
        // render-type names.
        stringTable[0] = decodeString("".toCharArray(), 0xF3C8L, 0x1238BC08);
        stringTable[1] = decodeString("".toCharArray(), 0x69DAL, 0x32BA843B);
        stringTable[2] = decodeString("".toCharArray(), 0x012936L, 0xFAE2FFE5);
        stringTable[3] = decodeString("".toCharArray(), 0xCFD7L, 0xE91D29C6);
        stringTable[4] = decodeString("".toCharArray(), 0xE973L, 0xC10D577E);
        stringTable[5] = decodeString("".toCharArray(), 0x7D3AL, 0x18F9B1F7);
        stringTable[6] = decodeString("".toCharArray(), 0x7ADFL, 0x23141B17);
        stringTable[7] = decodeString("".toCharArray(), 0xAADBL, 0xBC085FD8);
        stringTable[8] = decodeString("".toCharArray(), 0x01804FL, 0x480916C8);
        stringTable[9] = decodeString("".toCharArray(), 0x796DL, 0xDE6CA11E);
        stringTable[10] = decodeString("".toCharArray(), 0x3184L, 0xE7F8BE5D);
        stringTable[11] = decodeString("".toCharArray(), 0x0151A5L, 0xA39168CA);
        stringTable[12] = decodeString("".toCharArray(), 0xDC7CL, 0xFBBAF207);
        stringTable[13] = decodeString("".toCharArray(), 0x01524FL, 0x452266C1);
        stringTable[14] = decodeString("".toCharArray(), 0x51C4L, 0x836C3188);
        stringTable[15] = decodeString("".toCharArray(), 0x0108DFL, 0x52EBBEA2);
        stringTable[16] = decodeString("".toCharArray(), 0xDF12L, 0x465C4069);
        stringTable[17] = decodeString("".toCharArray(), 0xB965L, 0xE9A9A90A);
        stringTable[18] = decodeString("".toCharArray(), 0x6750L, 0x269AC709);
    }

    static {
        // Must come first, since every following statement reads stringTable.
        initStringTable();
        // The supplier runs lazily each time the transform is applied, so the offset follows the
        // clock, with the glint scaled by 0.01.
        glintTextureTransform = new TextureTransform(stringTable[7], () -> createGlintTransform(0.01F));
        entityGlintTexture = Identifier.withDefaultNamespace(stringTable[2]);
        levelColorTextureId = Identifier.fromNamespaceAndPath(stringTable[15], stringTable[13]);
        armorGlintTexture = Identifier.withDefaultNamespace(stringTable[12]);
        itemGlintTexture = Identifier.withDefaultNamespace(stringTable[17]);

        String localParamEntityGlint = stringTable[16];
        RenderSetup.RenderSetupBuilder entityGlintSetup = RenderSetup.builder(RenderPipelines.GLINT)
                .withTexture(stringTable[6], entityGlintTexture)
                .setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING);
        // The only setup here that sets an explicit buffer size (256); the others keep the builder
        // default.
        entityGlintType = RenderType.create(localParamEntityGlint, entityGlintSetup.bufferSize(256).createRenderSetup());

        String localParamEnchantedArmorGlint = stringTable[11];
        // Sampler stringTable[6] carries the main texture in every setup; this one binds two extra
        // samplers for the colour target and the armour glint.
        RenderSetup.RenderSetupBuilder enchantedArmorSetup = RenderSetup.builder(CustomRenderPipelines.BLOCK_PIPELINE)
                .withTexture(stringTable[6], TextureAtlas.LOCATION_BLOCKS)
                .withTexture(stringTable[5], levelColorTextureId);
        enchantedArmorSetup.withTexture(stringTable[8], ItemRenderer.ENCHANTED_GLINT_ARMOR)
                .setTextureTransform(glintTextureTransform);
        enchantedArmorGlint = RenderType.create(localParamEnchantedArmorGlint, enchantedArmorSetup.createRenderSetup());

        String localParamTranslucentArmorGlint = stringTable[4];
        RenderSetup.RenderSetupBuilder translucentArmorSetup = RenderSetup.builder(RenderPipelines.GLINT)
                .withTexture(stringTable[6], armorGlintTexture)
                .setTextureTransform(TextureTransform.GLINT_TEXTURING);
        // Directing output to the item-entity target is the only thing separating this type from
        // standardGlint, which leaves the output target at its default.
        translucentArmorSetup.setOutputTarget(OutputTarget.ITEM_ENTITY_TARGET);
        translucentArmorGlint = RenderType.create(localParamTranslucentArmorGlint, translucentArmorSetup.createRenderSetup());

        String localParamTranslucentItemGlint = stringTable[18];
        RenderSetup.RenderSetupBuilder translucentItemSetup = RenderSetup.builder(RenderPipelines.GLINT)
                .withTexture(stringTable[6], itemGlintTexture)
                .setTextureTransform(TextureTransform.GLINT_TEXTURING);
        translucentItemSetup.setOutputTarget(OutputTarget.ITEM_ENTITY_TARGET);
        // Like translucentArmorGlint, but it samples the item glint texture; glintItemType is its
        // default-target twin.
        translucentItemGlint = RenderType.create(localParamTranslucentItemGlint, translucentItemSetup.createRenderSetup());

        String localParamStandardGlint = stringTable[14];
        RenderSetup.RenderSetupBuilder standardSetup = RenderSetup.builder(RenderPipelines.GLINT)
                .withTexture(stringTable[6], armorGlintTexture)
                .setTextureTransform(TextureTransform.GLINT_TEXTURING);
        standardGlint = RenderType.create(localParamStandardGlint, standardSetup.createRenderSetup());

        String localParamGlintItem = stringTable[9];
        RenderSetup.RenderSetupBuilder glintItemSetup = RenderSetup.builder(RenderPipelines.GLINT)
                .withTexture(stringTable[6], itemGlintTexture)
                .setTextureTransform(TextureTransform.GLINT_TEXTURING);
        glintItemType = RenderType.create(localParamGlintItem, glintItemSetup.createRenderSetup());

        String localParamEntityGlintArmor = stringTable[10];
        // The entity variants differ from the plain ones only in using ENTITY_GLINT_TEXTURING.
        RenderSetup.RenderSetupBuilder entityGlintArmorSetup = RenderSetup.builder(RenderPipelines.GLINT)
                .withTexture(stringTable[6], armorGlintTexture)
                .setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING);
        entityGlintArmor = RenderType.create(localParamEntityGlintArmor, entityGlintArmorSetup.createRenderSetup());

        String localParamGlintEntityItem = stringTable[3];
        RenderSetup.RenderSetupBuilder entityGlintItemSetup = RenderSetup.builder(RenderPipelines.GLINT)
                .withTexture(stringTable[6], itemGlintTexture)
                .setTextureTransform(TextureTransform.ENTITY_GLINT_TEXTURING);
        entityGlintItem = RenderType.create(localParamGlintEntityItem, entityGlintItemSetup.createRenderSetup());
    }

    private static Matrix4f createGlintTransform(float scale) {
        // The scaled clock value, for example 1,000,000 ms at glint speed 0.5, gives 4,000,000.
        long time = (long)(Util.getMillis() * Minecraft.getInstance().options.glintSpeed().get() * 8.0);
        // The two offsets cycle with periods of 110,000 and 30,000 units. From 4,000,000 the
        // remainders are 40,000 and 10,000, giving offsets of about 0.364 and 0.333.
        float offsetX = (float)(time % 110000L) / 110000.0F;
        float offsetY = (float)(time % 30000L) / 30000.0F;
        // The X offset is negated, so the glint scrolls left while moving up.
        Matrix4f matrix4f = new Matrix4f().translation(-offsetX, offsetY, 0.0F);
        // Because the calls chain as translation, rotateZ and scale, coordinates are scaled first,
        // then rotated by 0.17453292 rad (10 degrees), then translated.
        matrix4f.rotateZ(0.17453292F).scale(scale);
        return matrix4f;
    }

    /**
     * Returns the entity-texturing item variant, the same object getEntityGlintRenderType yields
     * for the stringTable[0] foil type.
     */
    public static RenderType getItemGlintRenderType() {
        return entityGlintItem;
    }

    /**
     * Returns entityGlintType, the only type bound to entityGlintTexture and given a 256 buffer
     * size.
     */
    public static RenderType getEntityGlint() {
        return entityGlintType;
    }

    // Decodes a string table entry in place using the given key and seed.
    private static String decodeString(char[] chars, long key, int seed) {
        int state = 0xE7B2944A ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 255;
            seed = (seed >>> -shift) | (seed << shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }
}
