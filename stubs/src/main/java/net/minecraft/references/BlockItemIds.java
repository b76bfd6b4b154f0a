// Stand-in for Minecraft's BlockItemIds: only the members this mod uses.
package net.minecraft.references;

public class BlockItemIds {
}
