// Stand-in for Minecraft's BiomeGenerationSettings: only the members this mod uses.
package net.minecraft.world.level.biome;

public class BiomeGenerationSettings {
    public static class PlainBuilder {
    }
}
