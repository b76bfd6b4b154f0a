// Stand-in for Minecraft's RenderType: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

public class RenderType {
}
