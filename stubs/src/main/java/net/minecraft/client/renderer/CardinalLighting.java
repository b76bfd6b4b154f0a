// Stand-in for Minecraft's CardinalLighting (the newer API's per-direction shading of a client level): only the members this mod uses.
package net.minecraft.client.renderer;

public class CardinalLighting {
}
