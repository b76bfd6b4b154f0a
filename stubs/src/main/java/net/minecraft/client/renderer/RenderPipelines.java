// Stand-in for Minecraft's RenderPipelines: only the members this mod uses.
package net.minecraft.client.renderer;

public class RenderPipelines {
}
