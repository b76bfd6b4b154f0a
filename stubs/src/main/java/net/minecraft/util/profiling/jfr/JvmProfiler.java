// Stand-in for Minecraft's JvmProfiler: only the members this mod uses.
package net.minecraft.util.profiling.jfr;

public class JvmProfiler {
}
