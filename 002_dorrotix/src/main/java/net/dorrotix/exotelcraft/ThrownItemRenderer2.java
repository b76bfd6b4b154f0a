/*
 * Entity renderer for DirectionalBoltEntity that relies entirely on EntityRenderer and adds no
 * drawing of its own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class ThrownItemRenderer2 extends EntityRenderer<DirectionalBoltEntity, EntityRenderState> {
    public ThrownItemRenderer2(EntityRendererProvider.Context context) {
        super(context);
    }
    @Override
    public EntityRenderState createRenderState() {
        // A fresh state holding only the base fields is made on each call, since no
        // entity-specific data is extracted.
        return new EntityRenderState();
    }
}
