// Stand-in for Minecraft's BakedQuad: only the members this mod uses.
package net.minecraft.client.resources.model.geometry;

public class BakedQuad {
    public static class MaterialInfo {
    }
}
