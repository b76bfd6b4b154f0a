// Stand-in for Minecraft's DrawableGizmoPrimitives: only the members this mod uses.
package net.minecraft.client.renderer.gizmos;

public class DrawableGizmoPrimitives {
    public static class Group {
    }
}
