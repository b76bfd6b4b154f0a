// Stand-in for Minecraft's EnchantmentInstance: only the members this mod uses.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public record EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
}
