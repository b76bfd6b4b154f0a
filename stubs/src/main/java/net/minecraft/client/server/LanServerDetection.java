// Stand-in for Minecraft's LanServerDetection: only the members this mod uses.
package net.minecraft.client.server;

public class LanServerDetection {
    public static class LanServerDetector {
    }
    public static class LanServerList {
    }
}
