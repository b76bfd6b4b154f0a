// Stand-in for Minecraft's EnchantmentHelper: only the members this mod uses.
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}
