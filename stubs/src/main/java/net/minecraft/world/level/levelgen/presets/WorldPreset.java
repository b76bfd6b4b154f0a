// Stand-in for Minecraft's WorldPreset: only the members this mod uses.
package net.minecraft.world.level.levelgen.presets;

public class WorldPreset {
}
