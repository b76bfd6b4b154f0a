// Stand-in for Minecraft's CookingBookCategory: only the members this mod uses.
package net.minecraft.world.item.crafting;

public enum CookingBookCategory {
    MISC
}
