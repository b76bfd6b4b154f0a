// Stand-in for Minecraft's BlockModelPart: only the members this mod uses.
package net.minecraft.client.renderer.block.model;

public class BlockModelPart {
}
