// Stand-in for Minecraft's BlockRenderDispatcher: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
