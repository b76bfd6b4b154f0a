// Stand-in for Minecraft's ItemStack: only the members this mod uses.
package net.minecraft.world.item;

public class ItemStack {
}
