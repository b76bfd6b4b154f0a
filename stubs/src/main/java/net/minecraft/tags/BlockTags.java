// Stand-in for Minecraft's BlockTags: only the members this mod uses.
package net.minecraft.tags;

public class BlockTags {
}
