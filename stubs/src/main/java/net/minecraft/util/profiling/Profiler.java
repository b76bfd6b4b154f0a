// Stand-in for Minecraft's Profiler: only the members this mod uses.
package net.minecraft.util.profiling;

public class Profiler {
    public static class Scope {
    }
}
