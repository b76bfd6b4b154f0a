// Stand-in for Minecraft's BlockEntityRenderDispatcher: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
