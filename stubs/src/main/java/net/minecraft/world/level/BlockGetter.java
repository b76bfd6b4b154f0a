// Stand-in for Minecraft's BlockGetter: only the members this mod uses.
package net.minecraft.world.level;

public class BlockGetter {
}
