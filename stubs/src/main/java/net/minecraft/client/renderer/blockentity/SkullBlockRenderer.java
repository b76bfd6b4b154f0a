// Stand-in for Minecraft's SkullBlockRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

public class SkullBlockRenderer {
}
