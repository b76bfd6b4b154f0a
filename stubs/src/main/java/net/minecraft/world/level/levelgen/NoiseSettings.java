// Stand-in for Minecraft's NoiseSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class NoiseSettings {
}
