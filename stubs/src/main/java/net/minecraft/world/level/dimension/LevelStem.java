// Stand-in for Minecraft's LevelStem: only the members this mod uses.
package net.minecraft.world.level.dimension;

public class LevelStem {
}
