// Stand-in for Minecraft's BlockTintSources: only the members this mod uses.
package net.minecraft.client.color.block;

public class BlockTintSources {
}
