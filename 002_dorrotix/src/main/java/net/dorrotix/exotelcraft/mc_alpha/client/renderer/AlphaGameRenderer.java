/*
 * Keeps the Minecraft client handed in at construction and exposes a per-frame render method
 * taking the partial tick.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.renderer;

import net.minecraft.client.Minecraft;

public class AlphaGameRenderer {
    private final Minecraft minecraft;
    public AlphaGameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(float partialTick) {

    }
}
