// Stand-in for Minecraft's BlockTintSource: only the members this mod uses.
package net.minecraft.client.color.block;

public class BlockTintSource {
}
