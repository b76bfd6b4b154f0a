/*
 * Defines a recipe with four ingredients, one per corner slot, and a result stack. Each matches
 * method tests a single slot against its ingredient, assemble turns the container's base stack
 * into the result item, and placementInfo builds the slot layout once and caches it. display gives
 * the recipe book one smithing-style entry. The nested Serializer reads and writes the same five
 * fields in two forms: as named data fields through a map codec, and as an unnamed value sequence
 * over the network.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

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

import org.jspecify.annotations.Nullable;

public class QuadIngredientRecipe implements FourSlotRecipe {

    /**
     * Field order fixes what each slot means: first is top-left, second top-right, third
     * bottom-left and fourth bottom-right, as the matches methods test them.
     */
    final Ingredient firstIngredient;
    final Ingredient secondIngredient;
    final Ingredient thirdIngredient;
    final Ingredient fourthIngredient;
    final ItemStack result;
    /**
     * Stays null until the first placementInfo call and is reused for every later call.
     */
    private @Nullable PlacementInfo cachedPlacementInfo;

    @Override
    public boolean matchesTopLeft(ItemStack itemStack) {
        return firstIngredient.test(itemStack);
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.firstCategory;
    }

    @Override
    public List<RecipeDisplay> display() {
        // Gives one display entry: the four ingredient displays in field order, the result stack,
        // and the stonecutterBlock item as the station.
        return List.of(
                new SmithingDisplay(
                        this.firstIngredient.display(),
                        this.secondIngredient.display(),
                        this.thirdIngredient.display(),
                        this.fourthIngredient.display(),
                        new SlotDisplay.ItemStackSlotDisplay(this.result),
                        new SlotDisplay.ItemSlotDisplay(ModBlocks.stonecutterBlock.asItem())
                )
        );
    }

    public QuadIngredientRecipe(
            Ingredient firstIngredient,
            Ingredient secondIngredient,
            Ingredient thirdIngredient,
            Ingredient fourthIngredient,
            ItemStack result
    ) {
        this.firstIngredient = firstIngredient;
        this.secondIngredient = secondIngredient;
        this.thirdIngredient = thirdIngredient;
        this.fourthIngredient = fourthIngredient;
        this.result = result;
    }

    @Override
    public boolean matchesTopRight(ItemStack itemStack) {
        return secondIngredient.test(itemStack);
    }

    @Override
    public boolean matchesBottomRight(ItemStack itemStack) {
        return fourthIngredient.test(itemStack);
    }

    @Override
    public PlacementInfo placementInfo() {
        if (cachedPlacementInfo == null) {
            // The list keeps the first-to-fourth field order, which matches the slot order the
            // matches methods use.
            cachedPlacementInfo = PlacementInfo.create(List.of(this.firstIngredient, this.secondIngredient, this.thirdIngredient, this.fourthIngredient));
        }
        return cachedPlacementInfo;
    }

    @Override
    public RecipeSerializer<? extends Recipe<FourSlotContainer>> getSerializer() {
        return RecipeSerializers.stonecutterSerializer;
    }

    @Override
    public boolean matchesBottomLeft(ItemStack itemStack) {
        return this.thirdIngredient.test(itemStack);
    }

    @Override
    public ItemStack assemble(FourSlotContainer input, HolderLookup.Provider lookup) {
        // transmuteCopy keeps the base stack's component data but swaps in the result's item and
        // count. The result's component patch is then applied on top, so where both set a
        // component, the result's value wins. For example, a renamed base and a result of two
        // items give two result items that keep the name, unless the result sets its own.
        ItemStack itemStack = input.base().transmuteCopy(result.getItem(), result.getCount());
        itemStack.applyComponents(result.getComponentsPatch());
        return itemStack;
    }

    public static class Serializer implements RecipeSerializer<QuadIngredientRecipe> {
        /**
         * Java runs static initializers in text order, so this array is created before the static
         * block below writes into it.
         */
        private static String[] stringTable = new String[(int)((long)944518558 ^ 944518555)];

        // The string table must be filled before the codec reads its field names.
        static {
            initStrings();
        }

        /**
         * Data files name the fields with table entries 1, 0, 3, 4 and 2. Group order, not table
         * order, decides which constructor argument each value fills.
         */
        private static final MapCodec<QuadIngredientRecipe> mapCodec = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                Ingredient.CODEC.fieldOf(stringTable[1]).forGetter(recipe -> recipe.firstIngredient),
                                Ingredient.CODEC.fieldOf(stringTable[0]).forGetter(recipe -> recipe.secondIngredient),
                                Ingredient.CODEC.fieldOf(stringTable[3]).forGetter(recipe -> recipe.thirdIngredient),
                                Ingredient.CODEC.fieldOf(stringTable[4]).forGetter(recipe -> recipe.fourthIngredient),
                                ItemStack.STRICT_CODEC.fieldOf(stringTable[2]).forGetter(recipe -> recipe.result)
                        )
                        .apply(instance, QuadIngredientRecipe::new)
        );
        /**
         * The network form carries no field names, only the values in sequence, so streamEncode
         * and streamDecode must list the fields in the same order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, QuadIngredientRecipe> STREAM_CODEC = StreamCodec.of(
                QuadIngredientRecipe.Serializer::streamEncode, QuadIngredientRecipe.Serializer::streamDecode
        );

        @Override
        public MapCodec<QuadIngredientRecipe> codec() {
            return mapCodec;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, QuadIngredientRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        private static QuadIngredientRecipe streamDecode(RegistryFriendlyByteBuf buf) {
            // Reads the four ingredients and then the result, the exact order in which
            // streamEncode writes them.
            Ingredient firstIngredient = Ingredient.CONTENTS_STREAM_CODEC.decode(buf);
            Ingredient secondIngredient = Ingredient.CONTENTS_STREAM_CODEC.decode(buf);
            Ingredient thirdIngredient = Ingredient.CONTENTS_STREAM_CODEC.decode(buf);
            Ingredient fourthIngredient = Ingredient.CONTENTS_STREAM_CODEC.decode(buf);
            ItemStack result = ItemStack.STREAM_CODEC.decode(buf);
            return new QuadIngredientRecipe(firstIngredient, secondIngredient,thirdIngredient, fourthIngredient, result);
        }

        private static void streamEncode(RegistryFriendlyByteBuf buf, QuadIngredientRecipe recipe) {
            Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.firstIngredient);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.secondIngredient);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.thirdIngredient);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.fourthIngredient);
            ItemStack.STREAM_CODEC.encode(buf, recipe.result);
        }

        // Decodes an obfuscated string constant in place.
        private static String decodeString(char[] chars, long key, int seed) {
            int mask = (-108176855 ^ 0xf9c3cb22) ^ seed;
            for (int i = 0; i < chars.length; i++) {
                // This uses the same per-character XOR scheme as the other classes. The mask is
                // mixed from key, seed, index and length, and after each character the seed is
                // rotated left and the key is XORed by the index's low byte.
                int mixed = mask ^ (int)key ^ ~i;
                mask = i + (-(mixed ^ (seed - i * chars.length)) * seed & ~i);
                chars[i] ^= (char)mask;
                int shift = i & 255;
                seed = Integer.rotateLeft(seed, shift);
                key ^= shift;
            }
            return new String(chars);
        }
        private static void initStrings() {
            // Each entry is decoded once at class load, with its own key and seed pair.
            stringTable[0] =
                    decodeString("".toCharArray(), 0xe688742e4335b553L ^ 0xe688742e4335f920L, (int)((long)-592924903 ^ 555129984));
            stringTable[1] =
                    decodeString("".toCharArray(), 0x718a61de77ae4e16L ^ 0x718a61de77ae34d2L, 459581574 ^ 2016527420);
            stringTable[2] =
                    decodeString("".toCharArray(), 0xcc9b0a6d458786bcL ^ 0xcc9b0a6d4587cc8bL, -1644944146 ^ 1925611056);
            stringTable[3] =
                    decodeString("".toCharArray(), 0x9eeead1b68ad14edL ^ 0x9eeead1b68adc459L, -816673503 ^ 466453398);
            stringTable[4] =
                    decodeString("".toCharArray(), 0x48672ce1cb6955beL ^ 0x48672ce1cb6834c1L, 991510699 ^ 0xbaf0811a);
        }
    }
}
