// Stand-in for Minecraft's LevelSimulatedReader: only the members this mod uses.
package net.minecraft.world.level;

public class LevelSimulatedReader {
}
