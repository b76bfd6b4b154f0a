package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SlimeRenderer;

// Renders SlimeEntity, the mod's slime, drawn as a slime.
public class IllagerLikeRenderer extends SlimeRenderer {
    /**
     * Draws exactly as SlimeRenderer; no model or texture is changed here.
     */
    public IllagerLikeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
