// Stand-in for Minecraft's RenderTypes: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

public class RenderTypes {
}
