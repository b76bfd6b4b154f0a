// Stand-in for Minecraft's EntityRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T, U> {
}
