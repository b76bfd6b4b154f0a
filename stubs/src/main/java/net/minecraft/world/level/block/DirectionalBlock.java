// Stand-in for Minecraft's DirectionalBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class DirectionalBlock {
}
