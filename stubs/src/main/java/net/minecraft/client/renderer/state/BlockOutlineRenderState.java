// Stand-in for Minecraft's BlockOutlineRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state;

public class BlockOutlineRenderState {
}
