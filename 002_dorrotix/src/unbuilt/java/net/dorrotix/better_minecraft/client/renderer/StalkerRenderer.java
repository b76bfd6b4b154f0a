/*
 * Draws Stalker with the vanilla WardenModel plus five WardenEmissiveLayer overlays added in the
 * constructor. Each layer pairs a texture with a float function of the stalker, partial tick and
 * age, and with a WardenModel method reference. Of the five functions, one is fixed, two follow
 * age-based curves and two read their values from the stalker.
 */
package net.dorrotix.better_minecraft.client.renderer;

import net.dorrotix.better_minecraft.entity.Stalker;
import net.minecraft.client.model.WardenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.WardenEmissiveLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class StalkerRenderer extends MobRenderer<Stalker, WardenModel<Stalker>> {
    /**
     * Used both as the base texture and by the fourth overlay.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("better_minecraft:textures/entity/stalker/stalker.png");
    private static final ResourceLocation BIOLUMINESCENT_LAYER_TEXTURE = new ResourceLocation("better_minecraft:textures/entity/stalker/stalker_bioluminescent_layer.png");
    private static final ResourceLocation HEART_TEXTURE = new ResourceLocation("better_minecraft:textures/entity/stalker/stalker_heart.png");
    private static final ResourceLocation PULSATING_SPOTS_TEXTURE_1 = new ResourceLocation("better_minecraft:textures/entity/stalker/stalker_pulsating_spots_1.png");
    private static final ResourceLocation PULSATING_SPOTS_TEXTURE_2 = new ResourceLocation("better_minecraft:textures/entity/stalker/stalker_pulsating_spots_2.png");

    public StalkerRenderer(EntityRendererProvider.Context context) {
        // 0.9F is the shadow radius passed to MobRenderer.
        super(context, new WardenModel(context.m_174023_(ModelLayers.f_233548_)), 0.9F);
        // The bioluminescent overlay's function ignores its inputs and always returns 1.0F.
        this.m_115326_(
                new WardenEmissiveLayer<>(
                        this, BIOLUMINESCENT_LAYER_TEXTURE, (stalker, partialTick, ageInTicks) -> 1.0F, WardenModel::m_233543_
                )
        );
        // Math.max turns any negative product into 0, and the 0.045 factor sets how fast the value
        // changes with ageInTicks.
        this.m_115326_(
                new WardenEmissiveLayer<>(
                        this,
                        PULSATING_SPOTS_TEXTURE_1,
                        (stalker, partialTick, ageInTicks) -> Math.max(0.0F, Mth.m_14089_(ageInTicks * 0.045F) * 0.25F),
                        WardenModel::m_233544_
                )
        );
        // Same as the first spots layer except that π is added inside the call, so the two
        // textures follow shifted copies of one curve.
        this.m_115326_(
                new WardenEmissiveLayer<>(
                        this,
                        PULSATING_SPOTS_TEXTURE_2,
                        (stalker, partialTick, ageInTicks) -> Math.max(0.0F, Mth.m_14089_(ageInTicks * 0.045F + (float) Math.PI) * 0.25F),
                        WardenModel::m_233544_
                )
        );
        // Reuses the base texture as an overlay whose value comes from the stalker through
        // m_219467_ at the current partial tick.
        this.m_115326_(
                new WardenEmissiveLayer<>(
                        this,
                        TEXTURE,
                        (stalker, partialTick, ageInTicks) -> stalker.m_219467_(partialTick),
                        WardenModel::m_233541_
                )
        );
        // The heart overlay's value also comes from the stalker, through m_219469_.
        this.m_115326_(
                new WardenEmissiveLayer<>(
                        this, HEART_TEXTURE, (stalker, partialTick, ageInTicks) -> stalker.m_219469_(partialTick), WardenModel::m_233542_
                )
        );
    }

    public ResourceLocation m_5478_(Stalker stalker) {
        return TEXTURE;
    }
}
