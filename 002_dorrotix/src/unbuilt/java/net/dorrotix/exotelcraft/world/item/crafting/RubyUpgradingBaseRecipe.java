/*
 * Sets the contract for ruby upgrading recipes. Every implementation reports the RUBY_UPGRADING
 * type by default, and matches only when all four per-slot checks accept their input stack.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public interface RubyUpgradingBaseRecipe extends Recipe<RubyUpgradingRecipeInput> {
    default RecipeType<? extends Recipe<RubyUpgradingRecipeInput>> getType() {
        return ModRecipeType.RUBY_UPGRADING;
    }

    /**
     * Checks run in slot order and stop at the first failure; the level argument is ignored.
     */
    default boolean matches(RubyUpgradingRecipeInput input, Level level) {
        return this.isTemplateIngredient(input.template()) && this.isBaseIngredient(input.base())
                && this.isFirstAdditionIngredient(input.firstAddition()) && this.isSecondAdditionIngredient(input.secondAddition());
    }

    boolean isTemplateIngredient(ItemStack template);

    boolean isBaseIngredient(ItemStack base);

    boolean isFirstAdditionIngredient(ItemStack firstAddition);

    boolean isSecondAdditionIngredient(ItemStack secondAddition);
}
