// Stand-in for Minecraft's BushBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BushBlock {
}
