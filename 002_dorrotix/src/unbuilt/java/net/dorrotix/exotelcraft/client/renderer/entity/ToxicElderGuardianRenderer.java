/*
 * Reuses ToxicGuardianRenderer, passing 1.2F and the supplied model layer to its constructor, and
 * overrides only the texture lookup.
 */
package net.dorrotix.exotelcraft.client.renderer.entity;

import net.dorrotix.exotelcraft.client.renderer.entity.state.ToxicGuardianRenderState;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ToxicElderGuardianRenderer extends ToxicGuardianRenderer {
	public static final ResourceLocation PLAGUEWHALE_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/plaguewhale.png");

	public ToxicElderGuardianRenderer(EntityRendererProvider.Context context, ModelLayerLocation modelLayerLocation) {
		super(context, 1.2F, modelLayerLocation);
	}

	/**
	 * Ignores the render state and always returns the plaguewhale texture.
	 */
	public ResourceLocation getTextureLocation(ToxicGuardianRenderState guardian) {
		return PLAGUEWHALE_LOCATION;
	}
}
