// Stand-in for Minecraft's RecipePropertySet: only the members this mod uses.
package net.minecraft.world.item.crafting;

import java.util.Set;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class RecipePropertySet {
    private final Set<Item> items;

    public RecipePropertySet(Set<Item> items) {
        this.items = items;
    }

    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
