// Stand-in for Minecraft's FlatLevelSource: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class FlatLevelSource {
}
