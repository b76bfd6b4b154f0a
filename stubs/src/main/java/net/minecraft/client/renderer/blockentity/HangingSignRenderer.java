// Stand-in for Minecraft's HangingSignRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class HangingSignRenderer {
}
