// Stand-in for Minecraft's MinecraftServer: only the members this mod uses.
package net.minecraft.server;

public class MinecraftServer {
    public static class ReloadableResources {
    }
    public static class TimeProfiler {
    }
}
