// Stand-in for Minecraft's TransmuteRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public class TransmuteRecipe {
    /**
     * The input's components are dropped here, unlike Minecraft.
     */
    public static ItemStack createWithOriginalComponents(ItemStackTemplate result, ItemStack input) {
        return result.create();
    }
}
