// Stand-in for Minecraft's MultiNoiseBiomeSourceParameterList: only the members this mod uses.
package net.minecraft.world.level.biome;

public interface MultiNoiseBiomeSourceParameterList {
    public static class Preset {
        public static class SourceProvider {
        }
    }
}
