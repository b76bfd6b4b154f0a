// Stand-in for Minecraft's BlockPlaceContext: only the members this mod uses.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
