// Stand-in for Minecraft's LadderBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class LadderBlock {
}
