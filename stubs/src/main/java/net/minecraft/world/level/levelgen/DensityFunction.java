// Stand-in for Minecraft's DensityFunction: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public interface DensityFunction {
    public static class ContextProvider {
    }
    public static class FunctionContext {
    }
    public static class SinglePointContext {
    }
}
