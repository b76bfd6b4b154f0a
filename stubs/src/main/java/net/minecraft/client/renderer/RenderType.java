// Stand-in for Minecraft's RenderType: only the members this mod uses.
package net.minecraft.client.renderer;

public class RenderType {
}
