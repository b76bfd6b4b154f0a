// Stand-in for Minecraft's WallHangingSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class WallHangingSignBlock {
}
