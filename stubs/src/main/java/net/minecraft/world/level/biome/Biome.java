// Stand-in for Minecraft's Biome: only the members this mod uses.
package net.minecraft.world.level.biome;

public class Biome {
    public static class ClimateSettings {
    }
    public static class TemperatureModifier {
    }
}
