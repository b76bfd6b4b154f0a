// Stand-in for Minecraft's WorldPresets: only the members this mod uses.
package net.minecraft.world.level.levelgen.presets;

public class WorldPresets {
}
