// Stand-in for Minecraft's ItemBlockRenderTypes: only the members this mod uses.
package net.minecraft.client.renderer;

public class ItemBlockRenderTypes {
}
