// Stand-in for Minecraft's OreConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

public class OreConfiguration {
    public static class TargetBlockState {
    }
}
