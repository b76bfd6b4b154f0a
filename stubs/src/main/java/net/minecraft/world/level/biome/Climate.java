// Stand-in for Minecraft's Climate: only the members this mod uses.
package net.minecraft.world.level.biome;

public class Climate {
    public static class Parameter {
    }
    public static class ParameterList {
    }
    public static class ParameterPoint {
    }
    public static class Sampler {
    }
    public static class TargetPoint {
    }
}
