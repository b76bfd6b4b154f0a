// Stand-in for Minecraft's BlockItemStateProperties: only the members this mod uses.
package net.minecraft.world.item.component;

public class BlockItemStateProperties {
}
