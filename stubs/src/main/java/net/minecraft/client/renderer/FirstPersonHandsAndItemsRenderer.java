// Stand-in for Minecraft's FirstPersonHandsAndItemsRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

public class FirstPersonHandsAndItemsRenderer {
}
