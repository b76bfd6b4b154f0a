// Stand-in for Minecraft's SpecialModelRenderer: only the members this mod uses.
package net.minecraft.client.renderer.special;

public interface SpecialModelRenderer<T> {
    public static class BakingContext {
    }
    public static class Unbaked {
    }
}
