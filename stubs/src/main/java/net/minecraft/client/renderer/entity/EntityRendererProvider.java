// Stand-in for Minecraft's EntityRendererProvider: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class EntityRendererProvider<T> {
    public static class Context {
    }
}
