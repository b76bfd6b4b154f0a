// Stand-in for Minecraft's LiquidBlockRenderer: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class LiquidBlockRenderer {
}
