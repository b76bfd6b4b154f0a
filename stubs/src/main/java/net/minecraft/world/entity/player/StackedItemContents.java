// Stand-in for Minecraft's StackedItemContents: only the members this mod uses.
package net.minecraft.world.entity.player;

public class StackedItemContents {
}
