// Stand-in for Minecraft's BlockColors: only the members this mod uses.
package net.minecraft.client.color.block;

public class BlockColors {
}
