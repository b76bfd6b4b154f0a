/*
 * Adds an energy-swirl armour overlay to the MegaSpud, drawn with the wither armour texture on a
 * separate MegaSpudModel baked from the outer layer. The overlay appears only when the render
 * state is marked powered.
 */
package net.dorrotix.exotelcraft.client.renderer.entity.layers;

import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.model.MegaSpudModel;
import net.dorrotix.exotelcraft.client.renderer.entity.state.MegaSpudRenderState;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EnergySwirlLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class MegaSpudArmorLayer extends EnergySwirlLayer<MegaSpudRenderState, MegaSpudModel> {
    private static final ResourceLocation WITHER_ARMOR_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/wither/wither_armor.png");
    /**
     * The overlay's own model instance, baked from the outer layer rather than shared with the
     * parent renderer.
     */
    private final MegaSpudModel model;

    public MegaSpudArmorLayer(RenderLayerParent<MegaSpudRenderState, MegaSpudModel> renderLayerParent, EntityModelSet modelSet) {
        super(renderLayerParent);
        this.model = new MegaSpudModel(modelSet.bakeLayer(ModModelLayers.MEGA_SPUD_OUTER));
    }

    @Override
    protected boolean isPowered(MegaSpudRenderState renderState) {
        return renderState.isPowered;
    }

    protected float xOffset(float tickCount) {
        // Swings the texture offset back and forth between -3 and 3; at tickCount 0 it is 3.
        return Mth.cos(tickCount * 0.02F) * 3.0F;
    }

    protected ResourceLocation getTextureLocation() {
        return WITHER_ARMOR_LOCATION;
    }

    @Override
    protected MegaSpudModel model() {
        return this.model;
    }
}
