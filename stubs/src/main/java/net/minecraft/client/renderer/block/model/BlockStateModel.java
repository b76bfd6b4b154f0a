// Stand-in for Minecraft's BlockStateModel: only the members this mod uses.
package net.minecraft.client.renderer.block.model;

public class BlockStateModel {
}
