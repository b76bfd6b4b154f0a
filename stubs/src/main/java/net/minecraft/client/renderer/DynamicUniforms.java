// Stand-in for Minecraft's DynamicUniforms: only the members this mod uses.
package net.minecraft.client.renderer;

public class DynamicUniforms {
    public static class Transform {
    }
}
