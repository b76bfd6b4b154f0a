// Stand-in for Minecraft's ConfiguredWorldCarver: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

public class ConfiguredWorldCarver<T> {
}
