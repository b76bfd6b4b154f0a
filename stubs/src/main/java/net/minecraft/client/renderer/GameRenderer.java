// Stand-in for Minecraft's GameRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

public class GameRenderer {
}
