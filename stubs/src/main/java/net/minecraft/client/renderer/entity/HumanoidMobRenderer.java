// Stand-in for Minecraft's HumanoidMobRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidMobRenderer<T extends Mob, S extends HumanoidRenderState, M extends HumanoidModel<S>> extends AgeableMobRenderer<T, S, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this(context, model, model, shadowRadius);
    }

    public HumanoidMobRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel, float shadowRadius) {
        this(context, adultModel, babyModel, shadowRadius, CustomHeadLayer.Transforms.DEFAULT);
    }

    public HumanoidMobRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel, float shadowRadius, CustomHeadLayer.Transforms transforms) {
        // Adds no layers and ignores transforms here, while Minecraft adds head, wings and
        // held-item layers.
        super(context, adultModel, babyModel, shadowRadius);
    }
}
