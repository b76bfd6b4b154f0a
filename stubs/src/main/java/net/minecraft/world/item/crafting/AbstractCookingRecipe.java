// Stand-in for Minecraft's AbstractCookingRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe extends SingleItemRecipe {
    protected AbstractCookingRecipe(String group, Ingredient input, ItemStack result) {
        super(group, input, result);
    }
}
