// Stand-in for Minecraft's WallTorchBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class WallTorchBlock {
}
