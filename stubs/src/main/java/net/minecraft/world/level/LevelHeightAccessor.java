// Stand-in for Minecraft's LevelHeightAccessor: only the members this mod uses.
package net.minecraft.world.level;

public class LevelHeightAccessor {
}
