// Stand-in for Minecraft's HorizontalDirectionalBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class HorizontalDirectionalBlock {
}
