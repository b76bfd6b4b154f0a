/*
 * Draws FlonreCow with the vanilla CowModel and a texture from the better_minecraft namespace, and
 * leaves the rest of mob rendering as MobRenderer defines it.
 */
package net.dorrotix.better_minecraft.client.renderer;

import net.dorrotix.better_minecraft.entity.FlonreCow;
import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FlonreCowRenderer extends MobRenderer<FlonreCow, CowModel<FlonreCow>> {
    private static final ResourceLocation COW_LOCATION = new ResourceLocation("better_minecraft:textures/entity/flonre_cow.png");

    public FlonreCowRenderer(EntityRendererProvider.Context context) {
        // The third argument, 0.7F, is the shadow radius passed to MobRenderer.
        super(context, new CowModel(context.m_174023_(ModelLayers.f_171284_)), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(FlonreCow flonreCow) {
        // Returns the one static instance, so every FlonreCow gets the same texture.
        return COW_LOCATION;
    }
}
