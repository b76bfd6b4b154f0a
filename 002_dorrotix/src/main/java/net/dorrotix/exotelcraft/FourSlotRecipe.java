/*
 * Describes a recipe over a four-slot container that matches only when all four per-slot
 * predicates accept their stacks; every implementation reports the same recipe type.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public interface FourSlotRecipe extends Recipe<FourSlotContainer> {
	boolean matchesTopRight(ItemStack stack);

	boolean matchesBottomRight(ItemStack stack);

	@Override
	default RecipeType<? extends Recipe<FourSlotContainer>> getType() {
		return ModRecipeTypes.craftingType;
	}

	boolean matchesTopLeft(ItemStack stack);

	boolean matchesBottomLeft(ItemStack stack);

	@Override
	default boolean matches(FourSlotContainer container, Level level) {
		// Top-left checks the template, top-right the base, bottom-left the first addition and
		// bottom-right the second addition; evaluation stops at the first failing predicate.
		return matchesTopLeft(container.template()) && matchesTopRight(container.base()) && matchesBottomLeft(container.firstAddition()) && matchesBottomRight(container.secondAddition());
	}
}
