// Stand-in for Minecraft's BlockEntityRenderers: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderers {
}
