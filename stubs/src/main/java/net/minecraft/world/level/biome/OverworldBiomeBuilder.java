// Stand-in for Minecraft's OverworldBiomeBuilder: only the members this mod uses.
package net.minecraft.world.level.biome;

public class OverworldBiomeBuilder {
}
