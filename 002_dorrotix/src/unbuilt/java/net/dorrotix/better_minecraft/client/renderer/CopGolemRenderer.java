/*
 * Renderer for CooperGolem that draws it with CopGolemModel and one fixed texture.
 */
package net.dorrotix.better_minecraft.client.renderer;

import net.dorrotix.better_minecraft.client.model.CopGolemModel;
import net.dorrotix.better_minecraft.entity.CooperGolem;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CopGolemRenderer extends MobRenderer<CooperGolem, CopGolemModel<CooperGolem>> {
    public CopGolemRenderer(EntityRendererProvider.Context context) {
        // The model is built from the part the context returns for CopGolemModel.LAYER_LOCATION;
        // 0.5F is the shadow radius passed to MobRenderer.
        super(context, new CopGolemModel<>(context
                .m_174023_(net.dorrotix.better_minecraft.client.model.CopGolemModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(CooperGolem entity) {
        // A new ResourceLocation is built from the namespace:path string on every call.
        return new ResourceLocation("better_minecraft:textures/entity/golem/cooper_golem.png");
    }
}
