// Stand-in for Minecraft's CuboidItemModelWrapper: only the members this mod uses.
package net.minecraft.client.renderer.item;

public class CuboidItemModelWrapper {
}
