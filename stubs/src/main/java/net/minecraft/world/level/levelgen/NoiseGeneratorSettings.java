// Stand-in for Minecraft's NoiseGeneratorSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public interface NoiseGeneratorSettings {
}
