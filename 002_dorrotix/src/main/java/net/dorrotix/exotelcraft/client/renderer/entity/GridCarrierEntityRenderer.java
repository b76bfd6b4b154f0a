/*
 * Gives DirectionalBoltEntity a renderer that adds no model, texture or layers of its own, so
 * drawing is left entirely to the base EntityRenderer working on a plain EntityRenderState.
 */
package net.dorrotix.exotelcraft.client.renderer.entity;

import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class GridCarrierEntityRenderer extends EntityRenderer<DirectionalBoltEntity, EntityRenderState> {
	public GridCarrierEntityRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
	}

	@Override
	public EntityRenderState createRenderState() {
		return new EntityRenderState();
	}
}
