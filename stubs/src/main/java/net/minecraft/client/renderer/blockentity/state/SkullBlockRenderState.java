// Stand-in for Minecraft's SkullBlockRenderState: only the members this mod uses.
package net.minecraft.client.renderer.blockentity.state;

public interface SkullBlockRenderState {
}
