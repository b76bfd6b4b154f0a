/*
 * A recipe contract over a four-slot input. Matching succeeds only when every slot passes its own
 * test, checked from first to fourth with && so later tests are skipped after the first failure.
 * The recipe type is fixed to ModRecipeTypes.craftingType.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public interface FourSlotRecipe extends Recipe<RecipeInput2> {


    @Override
    default RecipeType<? extends Recipe<RecipeInput2>> getType() {
        return ModRecipeTypes.craftingType;
    }

    default boolean matchesAllSlots(RecipeInput2 input, Level level) {
        return matchesFirstSlot(input.firstSlot())
                && matchesSecondSlot(input.secondSlot())
                && matchesThirdSlot(input.thirdSlot())
                && matchesFourthSlot(input.fourthSlot());
    }

    boolean matchesFirstSlot(ItemStack stack);
    boolean matchesSecondSlot(ItemStack stack);
    boolean matchesThirdSlot(ItemStack stack);
    boolean matchesFourthSlot(ItemStack stack);

    /**
     * matches delegates to matchesAllSlots, so implementations only supply the four per-slot
     * tests.
     */
    @Override
    default boolean matches(RecipeInput2 input, Level level) {
        return matchesAllSlots(input, level);
    }
}
