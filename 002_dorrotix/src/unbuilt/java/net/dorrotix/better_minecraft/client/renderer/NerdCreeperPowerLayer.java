/*
 * Energy swirl layer for NerdCreeper. It draws the texture at
 * textures/entity/creeper/creeper_armor.png over a second CreeperModel instance that the layer
 * owns.
 */
package net.dorrotix.better_minecraft.client.renderer;

import net.dorrotix.better_minecraft.entity.NerdCreeper;
import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class NerdCreeperPowerLayer extends EnergySwirlLayer<NerdCreeper, CreeperModel<NerdCreeper>> {
    /**
     * No namespace is given, so this path resolves in the default minecraft namespace.
     */
    private static final ResourceLocation POWER_LOCATION = new ResourceLocation("textures/entity/creeper/creeper_armor.png");
    private final CreeperModel<NerdCreeper> model;

    public NerdCreeperPowerLayer(RenderLayerParent<NerdCreeper, CreeperModel<NerdCreeper>> renderer, EntityModelSet modelSet) {
        super(renderer);
        // The model is built from modelSet rather than taken from the renderer, so the layer draws
        // with its own model instance.
        this.model = new CreeperModel(modelSet.m_171103_(ModelLayers.f_171129_));
    }

    protected float m_7631_(float ageInTicks) {
        // The value grows linearly with age: 250 ticks gives 2.5.
        return ageInTicks * 0.01F;
    }

    protected ResourceLocation m_7029_() {
        return POWER_LOCATION;
    }

    protected EntityModel<NerdCreeper> m_7193_() {
        return this.model;
    }
}
