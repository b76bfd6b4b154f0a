// Stand-in for Minecraft's Rarity: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;

    public ChatFormatting color() {
        return null;
    }
}
