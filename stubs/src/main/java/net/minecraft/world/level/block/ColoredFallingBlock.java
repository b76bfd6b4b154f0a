// Stand-in for Minecraft's ColoredFallingBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class ColoredFallingBlock {
}
