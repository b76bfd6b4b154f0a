// Stand-in for Minecraft's RecipeManager: only the members this mod uses.
package net.minecraft.world.item.crafting;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class RecipeManager implements RecipeAccess {
    private RecipeMap recipes = new RecipeMap();

    public static <I extends RecipeInput, T extends Recipe<I>> CachedCheck<I, T> createCheck(RecipeType<T> type) {
        return (input, level) -> level.recipeAccess() instanceof RecipeManager manager ? manager.getRecipeFor(type, input, level) : Optional.empty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<?> holder : recipes.values()) {
            Recipe<?> recipe = holder.value();
            if (recipe.getType() == type && ((T) recipe).matches(input, level)) {
                return Optional.of((RecipeHolder<T>) holder);
            }
        }
        return Optional.empty();
    }

    /**
     * The last-recipe hint is ignored in this stub; Minecraft tries that recipe first.
     */
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level, RecipeHolder<T> lastRecipe) {
        return getRecipeFor(type, input, level);
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level, ResourceKey<Recipe<?>> lastRecipe) {
        return getRecipeFor(type, input, level);
    }

    @Override
    public RecipePropertySet propertySet(ResourceKey<RecipePropertySet> key) {
        // Always an empty set in this stub, so its test is false for every stack; Minecraft builds
        // the set from loaded recipes.
        return new RecipePropertySet(Set.of());
    }

    @FunctionalInterface
    public interface CachedCheck<I extends RecipeInput, T extends Recipe<I>> {
        Optional<RecipeHolder<T>> getRecipeFor(I input, ServerLevel level);
    }

    @FunctionalInterface
    public interface IngredientExtractor {
        Optional<Ingredient> apply(Recipe<?> recipe);
    }

    public static class ServerDisplayInfo {
    }
}
