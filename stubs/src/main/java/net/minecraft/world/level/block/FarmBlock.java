// Stand-in for Minecraft's FarmBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class FarmBlock {
}
