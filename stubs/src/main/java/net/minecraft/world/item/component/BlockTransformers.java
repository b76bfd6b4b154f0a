// Stand-in for Minecraft's BlockTransformers: only the members this mod uses.
package net.minecraft.world.item.component;

public class BlockTransformers {
}
