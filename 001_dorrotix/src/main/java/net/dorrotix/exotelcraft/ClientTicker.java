/*
 * Keeps the client Minecraft instance given at construction and offers a render-tick hook whose
 * body is empty.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;

public class ClientTicker {
    private final Minecraft minecraft;

    public ClientTicker(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // Intentionally does nothing.
    public void onRenderTick(float partialTick) {
    }
}
