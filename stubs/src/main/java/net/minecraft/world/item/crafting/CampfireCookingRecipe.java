// Stand-in for Minecraft's CampfireCookingRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class CampfireCookingRecipe extends AbstractCookingRecipe {
    public CampfireCookingRecipe(String group, Ingredient input, ItemStack result) {
        super(group, input, result);
    }
}
