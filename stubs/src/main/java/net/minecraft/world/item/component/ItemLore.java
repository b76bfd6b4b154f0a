// Stand-in for Minecraft's ItemLore: only the members this mod uses.
package net.minecraft.world.item.component;

public class ItemLore {
}
