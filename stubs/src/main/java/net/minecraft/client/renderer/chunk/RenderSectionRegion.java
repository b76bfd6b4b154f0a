// Stand-in for Minecraft's RenderSectionRegion: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

public class RenderSectionRegion {
}
