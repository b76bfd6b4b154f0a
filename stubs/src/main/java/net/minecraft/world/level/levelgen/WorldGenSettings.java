// Stand-in for Minecraft's WorldGenSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class WorldGenSettings {
}
