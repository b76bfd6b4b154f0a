/*
 * Defines the ruby upgrading recipe: four ingredients checked against the template, base and two
 * addition slots, plus a result stack. assemble builds the output from the base stack, display
 * gives the recipe book a RubyUpgradingRecipeDisplay, and placementInfo caches the ingredient
 * layout. The nested Serializer loads recipes from data through a map codec and sends them to
 * clients through a stream codec, both rebuilding the object through the same five-argument
 * constructor.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.crafting.ModRecipeSerializer;
import net.dorrotix.exotelcraft.world.item.crafting.display.RubyUpgradingRecipeDisplay;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public class RubyUpgradingRecipe implements RubyUpgradingBaseRecipe {
    /**
     * Ingredients matched against slots 0 to 3 of RubyUpgradingRecipeInput, in this order.
     */
    final Ingredient template;
    final Ingredient base;
    final Ingredient firstAddition;
    final Ingredient secondAddition;
    final ItemStack result;
    /**
     * Null until placementInfo() first runs, then holds the cached layout for the life of the
     * recipe.
     */
    @Nullable
    private PlacementInfo placementInfo;

    /**
     * Arguments are taken positionally as template, base, first addition, second addition and
     * result; both codecs rely on this order.
     */
    public RubyUpgradingRecipe(final Ingredient ingredient, final Ingredient ingredient1, final Ingredient ingredient2, final Ingredient ingredient3, final ItemStack item) {
        this.template = ingredient;
        this.base = ingredient1;
        this.firstAddition = ingredient2;
        this.secondAddition = ingredient3;
        this.result = item;
    }

    @Override
    public ItemStack assemble(final RubyUpgradingRecipeInput container, final HolderLookup.Provider provider) {
        // Copies the base stack's components onto a stack of the result's item and count, then
        // lays the result's own component patch over them; for example, a renamed base keeps its
        // name unless the result's patch also sets a name.
        ItemStack itemStack = container.base().transmuteCopy(this.result.getItem(), this.result.getCount());
        itemStack.applyComponents(this.result.getComponentsPatch());
        return itemStack;
    }

    /**
     * Returns exactly one display; the station slot shows the upgrading table block as an item.
     */
    public List<RecipeDisplay> display() {
        return List.of(
                new RubyUpgradingRecipeDisplay(
                        this.template.display(),
                        this.base.display(),
                        this.firstAddition.display(),
                        this.secondAddition.display(),
                        new SlotDisplay.ItemStackSlotDisplay(this.result),
                        new SlotDisplay.ItemSlotDisplay(ModBlocks.RUBY_UPGRADING_TABLE.asItem())
                )
        );
    }

    public RecipeBookCategory recipeBookCategory() {
        return ModRecipeBookCategories.RUBY_UPGRADING;
    }

    /**
     * Each of these four checks tests one stack against a single slot's ingredient, without
     * needing a full input.
     */
    @Override
    public boolean isTemplateIngredient(final ItemStack itemStack) {
        return this.template.test(itemStack);
    }

    @Override
    public boolean isBaseIngredient(final ItemStack itemStack) {
        return this.base.test(itemStack);
    }

    @Override
    public boolean isFirstAdditionIngredient(final ItemStack itemStack) {
        return this.firstAddition.test(itemStack);
    }

    @Override
    public boolean isSecondAdditionIngredient(final ItemStack itemStack) {
        return this.secondAddition.test(itemStack);
    }

    public RecipeSerializer<? extends Recipe<RubyUpgradingRecipeInput>> getSerializer() {
        return ModRecipeSerializer.RUBY_UPGRADING;
    }

    @Override
    public PlacementInfo placementInfo() {
        // Built from the four ingredients in slot order on the first call and reused afterwards.
        if (this.placementInfo == null) {
            this.placementInfo = PlacementInfo.create(List.of(this.template, this.base, this.firstAddition, this.secondAddition));
        }

        return this.placementInfo;
    }

    public static class Serializer implements RecipeSerializer<RubyUpgradingRecipe> {
        /**
         * Field keys here are the recipe's data keys; apply hands the five decoded values to the
         * constructor in group order, so the group must match its parameter order.
         */
        private static final MapCodec<RubyUpgradingRecipe> CODEC = RecordCodecBuilder.mapCodec(
                i -> i.group(
                                Ingredient.CODEC.fieldOf("template").forGetter(r -> r.template),
                                Ingredient.CODEC.fieldOf("base").forGetter(r -> r.base),
                                Ingredient.CODEC.fieldOf("first_addition").forGetter(r -> r.firstAddition),
                                Ingredient.CODEC.fieldOf("second_addition").forGetter(r -> r.secondAddition),
                                ItemStack.STRICT_CODEC.fieldOf("result").forGetter(r -> r.result)
                        )
                        .apply(i, RubyUpgradingRecipe::new)
        );
        /**
         * Delegates to the hand-written writer and reader below instead of composing codecs.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, RubyUpgradingRecipe> STREAM_CODEC = StreamCodec.of(
                RubyUpgradingRecipe.Serializer::toNetwork, RubyUpgradingRecipe.Serializer::fromNetwork
        );

        public MapCodec<RubyUpgradingRecipe> codec() {
            return CODEC;
        }

        public StreamCodec<RegistryFriendlyByteBuf, RubyUpgradingRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * Reads four ingredients and then the result, mirroring the write order in toNetwork; any
         * change to one side must be made to the other.
         */
        private static RubyUpgradingRecipe fromNetwork(final RegistryFriendlyByteBuf buffer) {
            Ingredient ingredient = (Ingredient)Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            Ingredient ingredient1 = (Ingredient)Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            Ingredient ingredient2 = (Ingredient)Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            Ingredient ingredient3 = (Ingredient)Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            ItemStack itemStack = (ItemStack)ItemStack.STREAM_CODEC.decode(buffer);
            return new RubyUpgradingRecipe(ingredient, ingredient1, ingredient2, ingredient3, itemStack);
        }

        private static void toNetwork(final RegistryFriendlyByteBuf buffer, final RubyUpgradingRecipe recipe) {
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.template);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.base);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.firstAddition);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.secondAddition);
            ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
        }
    }
}
