// Stand-in for Minecraft's Enchantments: only the members this mod uses.
package net.minecraft.world.item.enchantment;

public class Enchantments {
}
