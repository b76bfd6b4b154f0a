// Stand-in for Minecraft's FarmlandBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class FarmlandBlock {
}
