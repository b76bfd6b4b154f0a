// Stand-in for Minecraft's BlockEntityRenderState: only the members this mod uses.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
}
