// Stand-in for Minecraft's BlockTypes: only the members this mod uses.
package net.minecraft.world.level.block;

public class BlockTypes {
}
