// Stand-in for Minecraft's Enchantment: only the members this mod uses.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    public static class Builder {
    }
}
