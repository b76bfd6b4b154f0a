// Stand-in for Minecraft's FlatLevelGeneratorSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen.flat;

public class FlatLevelGeneratorSettings {
}
