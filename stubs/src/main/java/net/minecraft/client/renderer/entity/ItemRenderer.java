// Stand-in for Minecraft's ItemRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
