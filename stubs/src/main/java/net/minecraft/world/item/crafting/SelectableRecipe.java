// Stand-in for Minecraft's SelectableRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public record SelectableRecipe<T extends Recipe<?>>(SlotDisplay optionDisplay, Optional<RecipeHolder<T>> recipe) {
    public SelectableRecipe(FeatureFlagSet requiredFeatures, Optional<RecipeHolder<T>> recipe) {
        this(SlotDisplay.Empty.INSTANCE, recipe);
    }

    public record SingleInputEntry<T extends Recipe<?>>(Ingredient input, SelectableRecipe<T> recipe) {
    }

    public record SingleInputSet<T extends Recipe<?>>(List<SingleInputEntry<T>> entries) {
        public static <T extends Recipe<?>> SingleInputSet<T> empty() {
            return new SingleInputSet<>(List.of());
        }

        public static <T extends Recipe<?>> StreamCodec<RegistryFriendlyByteBuf, SingleInputSet<T>> noRecipeCodec() {
            // Encodes nothing and always decodes an empty set in this stub; Minecraft sends each
            // entry's input and display.
            return StreamCodec.unit(empty());
        }

        public boolean isEmpty() {
            return entries.isEmpty();
        }

        public int size() {
            return entries.size();
        }

        public SingleInputSet<T> selectByInput(ItemStack stack) {
            return new SingleInputSet<>(entries.stream().filter(entry -> entry.input().test(stack)).toList());
        }

        public boolean acceptsInput(ItemStack stack) {
            return entries.stream().anyMatch(entry -> entry.input().test(stack));
        }
    }
}
