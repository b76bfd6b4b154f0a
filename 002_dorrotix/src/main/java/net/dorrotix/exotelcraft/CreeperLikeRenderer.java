package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.FoxRenderer;

// Renders BerryCreature, the mod's fox, drawn as a fox.
public class CreeperLikeRenderer extends FoxRenderer {
    /**
     * Adds nothing to FoxRenderer, so the vanilla fox model and textures are used unchanged.
     */
    public CreeperLikeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
