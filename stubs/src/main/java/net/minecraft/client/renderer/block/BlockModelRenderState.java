// Stand-in for Minecraft's BlockModelRenderState: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class BlockModelRenderState {
}
