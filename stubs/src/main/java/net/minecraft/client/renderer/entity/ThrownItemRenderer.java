// Stand-in for Minecraft's ThrownItemRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T, EntityRenderState> {
    private final float scale;
    private final boolean fullBright;

    /**
     * Scale and fullBright are unused here; Minecraft sizes and fully lights the item.
     */
    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.scale = scale;
        this.fullBright = fullBright;
    }

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        this(context, 1.0F, false);
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }
}
