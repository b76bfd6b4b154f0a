// Stand-in for Minecraft's SingleItemRecipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public abstract class SingleItemRecipe implements Recipe<SingleRecipeInput> {
    private final String group;
    private final Ingredient input;
    private final ItemStack result;

    public SingleItemRecipe(String group, Ingredient input, ItemStack result) {
        this.group = group;
        this.input = input;
        this.result = result;
    }

    public Ingredient input() {
        return input;
    }

    public ItemStack result() {
        return result;
    }

    @Override
    public String group() {
        return group;
    }

    @Override
    public boolean matches(SingleRecipeInput recipeInput, Level level) {
        return input.test(recipeInput.item());
    }

    @Override
    public ItemStack assemble(SingleRecipeInput recipeInput) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<? extends SingleItemRecipe> getSerializer() {
        // Null here and from getType below; in Minecraft each subclass names its serializer and
        // type.
        return null;
    }

    @Override
    public RecipeType<? extends SingleItemRecipe> getType() {
        return null;
    }

    public SlotDisplay resultDisplay() {
        return new SlotDisplay.ItemStackSlotDisplay(result);
    }

    public static class Serializer<T extends SingleItemRecipe> implements RecipeSerializer<T> {
        private final Factory<T> factory;

        public Serializer(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public MapCodec<T> codec() {
            return RecordCodecBuilder.mapCodec(instance -> instance.group(
                    Codec.STRING.optionalFieldOf("group", "").forGetter(SingleItemRecipe::group),
                    Ingredient.CODEC.fieldOf("ingredient").forGetter(SingleItemRecipe::input),
                    ItemStack.CODEC.fieldOf("result").forGetter(SingleItemRecipe::result)
            ).apply(instance, factory::create));
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
            return StreamCodec.composite(
                    ByteBufCodecs.fromCodec(Codec.STRING), SingleItemRecipe::group,
                    Ingredient.CONTENTS_STREAM_CODEC, SingleItemRecipe::input,
                    ItemStack.STREAM_CODEC, SingleItemRecipe::result,
                    factory::create);
        }

        @FunctionalInterface
        public interface Factory<T extends SingleItemRecipe> {
            T create(String group, Ingredient input, ItemStack result);
        }
    }
}
