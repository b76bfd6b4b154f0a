// Stand-in for Minecraft's BarrelBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BarrelBlock {
}
