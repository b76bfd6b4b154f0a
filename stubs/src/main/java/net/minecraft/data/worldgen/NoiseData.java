// Stand-in for Minecraft's NoiseData: only the members this mod uses.
package net.minecraft.data.worldgen;

public class NoiseData {
}
