package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;

// Renders SpineRider, the mod's wolf, drawn as a wolf.
public class BlazeLikeRenderer extends WolfRenderer {
    /**
     * Adds nothing to WolfRenderer; the model and textures are the wolf's.
     */
    public BlazeLikeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
