// Stand-in for Minecraft's WallSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class WallSignBlock {
}
