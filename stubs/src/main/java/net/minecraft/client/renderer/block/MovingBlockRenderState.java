// Stand-in for Minecraft's MovingBlockRenderState: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class MovingBlockRenderState {
}
