// Stand-in for Minecraft's ItemEnchantments: only the members this mod uses.
package net.minecraft.world.item.enchantment;

public class ItemEnchantments {
    public static class Mutable {
    }
}
