// Stand-in for Minecraft's ShapeRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

public class ShapeRenderer {
}
