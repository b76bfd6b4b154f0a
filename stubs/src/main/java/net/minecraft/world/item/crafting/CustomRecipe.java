// Stand-in for Minecraft's CustomRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe() {
        this(CraftingBookCategory.MISC);
    }

    public CustomRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        // Null in this stub; in Minecraft this is abstract and each subclass supplies its
        // serializer.
        return null;
    }

    public static class Serializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
        private final Factory<T> factory;

        public Serializer(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public MapCodec<T> codec() {
            return CraftingBookCategory.CODEC.fieldOf("category").xmap(factory::create, CraftingRecipe::category);
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
            return StreamCodec.composite(CraftingBookCategory.STREAM_CODEC, CraftingRecipe::category, factory::create);
        }

        @FunctionalInterface
        public interface Factory<T extends CraftingRecipe> {
            T create(CraftingBookCategory category);
        }
    }
}
