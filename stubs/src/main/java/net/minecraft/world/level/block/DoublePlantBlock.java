// Stand-in for Minecraft's DoublePlantBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class DoublePlantBlock {
}
