/*
 * Turns nearby carried items into the results of one recipe type. create hands BehaviorType a
 * supplier of new instances, so each instance keeps its own cooldown. canAccept gates on that
 * cooldown, and tryApply converts at most one touching item per call.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;

// A carried furnace, smoker or campfire cooks the carried items that touch it with its own kind of
// recipe: each such item becomes its result, one touching item per cooking time.
public final class SmeltingFunction implements BlockInteractionAction {
    private static final int COOK_TICKS = 100;

    private final RecipeType<? extends Recipe<SingleRecipeInput>> type;
    private int lastCookTick;

    private SmeltingFunction(RecipeType<? extends Recipe<SingleRecipeInput>> type) {
        this.type = type;
    }

    public static BehaviorType create(RecipeType<? extends Recipe<SingleRecipeInput>> type) {
        return BehaviorType.of(() -> new SmeltingFunction(type));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        // Ready once more than COOK_TICKS have passed: with lastCookTick 0, a tickCount of 101
        // passes and 100 does not.
        return this.lastCookTick + COOK_TICKS < block.tickCount;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        // Stamped before the search, so a try that finds nothing to cook still waits a full
        // cooking time.
        this.lastCookTick = tick;
        // The box grows by half a block on each side so touching items count; the block itself and
        // empty items are left out.
        for (CarriedBlockEntity item : level.getEntities(ModEntities.GHOST_CHARM, block.getBoundingBox().inflate(0.5),
                other -> other != block && !other.getStack().isEmpty())) {
            ItemStack stack = item.getStack();
            SingleRecipeInput input = new SingleRecipeInput(stack);
            ItemStack result = level.recipeAccess().getRecipeFor((RecipeType<Recipe<SingleRecipeInput>>) this.type, input, level)
                    .map(holder -> holder.value().assemble(input))
                    .orElse(ItemStack.EMPTY);
            if (!result.isEmpty()) {
                // The result scales with the input count: a one-item result for a stack of 16
                // becomes 16.
                item.setStack(result.copyWithCount(result.getCount() * stack.getCount()));
                return false;
            }
        }
        return false;
    }
}
