// Stand-in for Minecraft's DynamicGpuData: only the members this mod uses.
package net.minecraft.client.renderer;

public class DynamicGpuData {
    public static class Transform {
    }
}
