// Stand-in for Minecraft's LevelReader: only the members this mod uses.
package net.minecraft.world.level;

public class LevelReader {
}
