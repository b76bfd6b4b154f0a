/*
 * Keeps the client passed at construction; onPartialTick takes a float and has an empty body.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;

public class PartialTickListener
{
    private final Minecraft minecraft;

    public PartialTickListener(Minecraft client)
    {
        minecraft = client;
    }

    public void onPartialTick(float value)
    {
    }
}
