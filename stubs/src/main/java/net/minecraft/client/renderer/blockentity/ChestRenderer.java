// Stand-in for Minecraft's ChestRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class ChestRenderer {
}
