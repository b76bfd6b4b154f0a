// Stand-in for Minecraft's ShelfRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class ShelfRenderer {
}
