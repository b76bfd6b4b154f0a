/*
 * Bundles the four stacks a ruby upgrading recipe reads into one recipe input, exposed by index 0
 * to 3 in template, base, first addition, second addition order.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record RubyUpgradingRecipeInput(ItemStack template, ItemStack base, ItemStack firstAddition, ItemStack secondAddition) implements RecipeInput {
    public ItemStack getItem(final int index) {
        return switch (index) {
            case 0 -> this.template;
            case 1 -> this.base;
            case 2 -> this.firstAddition;
            case 3 -> this.secondAddition;
            default -> throw new IllegalArgumentException("Recipe does not contain slot " + index);
        };
    }

    public int size() {
        return 4;
    }

    /**
     * True only if all four slots are empty; any single filled slot makes it false.
     */
    public boolean isEmpty() {
        return this.template.isEmpty() && this.base.isEmpty() && this.firstAddition.isEmpty() && this.secondAddition.isEmpty();
    }
}
