// Stand-in for Minecraft's BlockStateModelPart: only the members this mod uses.
package net.minecraft.client.renderer.block.dispatch;

public class BlockStateModelPart {
}
