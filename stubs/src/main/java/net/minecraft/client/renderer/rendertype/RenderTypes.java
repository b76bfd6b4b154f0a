// Stand-in for Minecraft's RenderTypes: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class RenderTypes {
    /**
     * Glint types here carry no texture or glint texturing, unlike Minecraft's.
     */
    private static final RenderType GLINT = simple("glint", RenderPipelines.GLINT);
    private static final RenderType GLINT_TRANSLUCENT = simple("glint_translucent", RenderPipelines.GLINT);
    private static final RenderType ENTITY_GLINT = simple("entity_glint", RenderPipelines.GLINT);
    private static final RenderType PATTERNED_SHIELD_GLINT = simple("patterned_shield_glint", RenderPipelines.GLINT);
    private static final RenderType WATER_MASK = simple("water_mask", RenderPipelines.GUI);

    private static RenderType simple(String name, RenderPipeline pipeline) {
        return RenderType.create(name, RenderSetup.builder(pipeline).createRenderSetup());
    }

    /**
     * Every textured type here uses the GUI pipeline; Minecraft gives each its own pipeline.
     */
    private static RenderType textured(String name, Identifier texture) {
        return RenderType.create(name, RenderSetup.builder(RenderPipelines.GUI).withTexture("Sampler0", texture).createRenderSetup());
    }

    public static RenderType entitySolid(Identifier texture) {
        return textured("entity_solid", texture);
    }

    public static RenderType entityCutout(Identifier texture) {
        return textured("entity_cutout", texture);
    }

    public static RenderType entityCutoutNoCull(Identifier texture) {
        return textured("entity_cutout_no_cull", texture);
    }

    public static RenderType entityCutoutNoCullZOffset(Identifier texture) {
        return textured("entity_cutout_no_cull_z_offset", texture);
    }

    public static RenderType entityCutoutZOffset(Identifier texture) {
        return textured("entity_cutout_z_offset", texture);
    }

    public static RenderType entityTranslucent(Identifier texture) {
        return textured("entity_translucent", texture);
    }

    public static RenderType entityTranslucentEmissive(Identifier texture) {
        return textured("entity_translucent_emissive", texture);
    }

    public static RenderType itemEntityTranslucentCull(Identifier texture) {
        return textured("item_entity_translucent_cull", texture);
    }

    public static RenderType outline(Identifier texture) {
        return textured("outline", texture);
    }

    /**
     * The translucent flag is ignored here; Minecraft picks a translucent or opaque beam from it.
     */
    public static RenderType beaconBeam(Identifier texture, boolean translucent) {
        return textured("beacon_beam", texture);
    }

    public static RenderType glint() {
        return GLINT;
    }

    public static RenderType glintTranslucent() {
        return GLINT_TRANSLUCENT;
    }

    public static RenderType entityGlint() {
        return ENTITY_GLINT;
    }

    public static RenderType patternedShieldGlint() {
        return PATTERNED_SHIELD_GLINT;
    }

    public static RenderType waterMask() {
        return WATER_MASK;
    }
}
