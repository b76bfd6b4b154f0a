// Stand-in for Minecraft's FogRenderer: only the members this mod uses.
package net.minecraft.client.renderer.fog;

public class FogRenderer {
}
