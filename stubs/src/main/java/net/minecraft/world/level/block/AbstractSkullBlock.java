// Stand-in for Minecraft's AbstractSkullBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AbstractSkullBlock {
}
