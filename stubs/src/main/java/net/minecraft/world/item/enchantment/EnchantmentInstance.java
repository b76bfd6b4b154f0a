// Stand-in for Minecraft's EnchantmentInstance: only the members this mod uses.
package net.minecraft.world.item.enchantment;

public class EnchantmentInstance {
}
