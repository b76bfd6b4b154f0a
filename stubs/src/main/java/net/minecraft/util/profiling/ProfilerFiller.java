// Stand-in for Minecraft's ProfilerFiller: only the members this mod uses.
package net.minecraft.util.profiling;

public class ProfilerFiller {
}
