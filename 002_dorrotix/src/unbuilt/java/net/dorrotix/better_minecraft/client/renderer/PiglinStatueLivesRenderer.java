/*
 * Renders PiglinStatueLivesEntity with a Modelpiglin and one fixed texture.
 */
package net.dorrotix.better_minecraft.client.renderer;

import net.dorrotix.better_minecraft.client.model.Modelpiglin;
import net.dorrotix.better_minecraft.entity.PiglinStatueLivesEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PiglinStatueLivesRenderer extends MobRenderer<PiglinStatueLivesEntity, Modelpiglin<PiglinStatueLivesEntity>> {
    public PiglinStatueLivesRenderer(EntityRendererProvider.Context context) {
        // 0.5F is the shadow radius; the model gets its part from the context under
        // Modelpiglin.LAYER_LOCATION.
        super(context, new Modelpiglin<>(context
                .m_174023_(Modelpiglin.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(PiglinStatueLivesEntity entity) {
        // Builds a new ResourceLocation on each call instead of keeping one.
        return new ResourceLocation("better_minecraft:textures/entity/piglin_statue.png");
    }
}
