/*
 * Defines a custom cooking recipe that takes two ingredients and produces one result stack with
 * experience and a cooking time, plus the serializer that loads it from data and sends it over the
 * network. Matching checks the first ingredient against input slot 0 and the second against slot
 * 2. Both the map codec and the stream codec rebuild recipes through the public five-argument
 * constructor, which fills the id and category from fixed values. Those two are never read from or
 * written to data. Static string tables (ids, and fieldNames in the serializer) are filled in
 * static initializers before any recipe or codec is built from them.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.display.FurnaceRecipeDisplay;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class DualIngredientCookingRecipe implements Recipe<ItemStackRecipeInput> {
    /**
     * Single-entry table filled by the static block below. The public constructor reads ids[0] as
     * every recipe's id, so it must be filled before any instance is created.
     */
    private static String[] ids;
    private @Nullable PlacementInfo placementInfo;
    final Ingredient firstIngredient;
    final Ingredient secondIngredient;
    final ItemStack result;
    final float experience;
    protected final int cookingTime;
    private final String id;
    /**
     * Taken from ModRecipeTypes when each instance is built, so every recipe of this class reports
     * the same type no matter how it was created.
     */
    private final RecipeType<? extends Recipe<ItemStackRecipeInput>> recipeType = ModRecipeTypes.blastingType;
    private final CookingBookCategory category;

    static {
        // Sized for exactly one entry, matching the single index that initIds writes and the
        // public constructor reads.
        ids = new String[1];
        initIds();
    }

    @Override
    public boolean matches(ItemStackRecipeInput input, Level level) {
        // Slot 1 of the input is never tested, so any item there, or none, still lets the recipe
        // match.
        if (!firstIngredient.test(input.getItem(0)) || !secondIngredient.test(input.getItem(2))) {
            return false;
        }
        return true;
    }
    /**
     * Used by both codecs. It fixes the id to ids[0] and the category to MISC, so those values
     * never come from recipe data.
     */
    public DualIngredientCookingRecipe(Ingredient firstIngredient, Ingredient secondIngredient, ItemStack result, float experience, int cookingTime) {
        this(ids[0], CookingBookCategory.MISC, firstIngredient, secondIngredient, result, experience, cookingTime);
    }

    public RecipeSerializer<? extends Recipe<ItemStackRecipeInput>> getSerializer() {
        return RecipeSerializers.mapExtendSerializer;
    }

    public float getExperience() {
        return experience;
    }

    public int getCookingTime() {
        return cookingTime;
    }

    /**
     * Builds a furnace-style display entry. It shows only the first ingredient, any fuel, the
     * result stack and the COOKER item as the station, plus this recipe's time and experience.
     */
    public List<RecipeDisplay> display() {
        return List.of(new FurnaceRecipeDisplay(firstIngredient.display(), SlotDisplay.AnyFuel.INSTANCE, new SlotDisplay.ItemStackSlotDisplay(result), new SlotDisplay.ItemSlotDisplay(ModBlocks.COOKER.asItem()), cookingTime, experience));
    }

    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.thirdCategory;
    }

    @Override
    public RecipeType<? extends Recipe<ItemStackRecipeInput>> getType() {
        return recipeType;
    }

    // Decodes an encrypted string constant
    private static String decodeId(char[] chars, long key, int seed) {
        // Rewrites the given array in place one char at a time, evolving state, seed and key on
        // each step, and returns a new String built from that array.
        int base = (int) ((long) 1737048198 ^ 499422316);
        int state = (base | seed) & (~seed | ~base);
        for (int index = 0; index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) - (state & keyBits);
            int salt = (int) 638497469L;
            int indexMask = salt & ~-638497470 | 0xd9f14d42 & ~salt;
            int saltedIndex = (index | indexMask) - (index & indexMask);
            int combined = (mixed | saltedIndex) - (mixed & saltedIndex);
            int offset = seed - index * chars.length;
            state = index + (~((combined | offset) - (combined & offset) - 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) (c & ~state | state & ~c);
            int shiftSalt = (int) -956914288L;
            int shift = (shiftSalt & ~-956914321 | 0xc6f6a56f & ~shiftSalt | ~index) - ~index;
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Called only from the static block, after ids has been allocated.
     */
    private static void initIds() {
        ids[0] = decodeId("".toCharArray(), 0x5577c201793766e2L ^ 0x5577c20179364079L,
                (1290134197 | 0x29c6bc02) & (~700890114 | ~1290134197));
    }

    /**
     * Converts recipes to and from stored data (CODEC) and network buffers (STREAM_CODEC). Each
     * rebuilds the recipe through the public five-argument constructor.
     */
    public static class Serializer implements RecipeSerializer<DualIngredientCookingRecipe> {
        private static String[] fieldNames;

        static {
            // Static initializers run in textual order, so this array is allocated and filled
            // before CODEC below reads its entries as field keys.
            fieldNames = new String[5];
            initFieldNames();
        }

        /**
         * Maps each field to a key from fieldNames, out of order: first ingredient to [4], second
         * to [0], result to [3], experience to [1], cooking time to [2]. A missing key makes
         * decoding fail rather than fall back to a default.
         */
        private static final MapCodec<DualIngredientCookingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(Ingredient.CODEC.fieldOf(fieldNames[4]).forGetter(recipe -> recipe.firstIngredient), Ingredient.CODEC.fieldOf(fieldNames[0]).forGetter(recipe -> recipe.secondIngredient), ItemStack.CODEC.fieldOf(fieldNames[3]).forGetter(recipe -> recipe.result), Codec.FLOAT.fieldOf(fieldNames[1]).forGetter(recipe -> recipe.experience), Codec.INT.fieldOf(fieldNames[2]).forGetter(recipe -> recipe.cookingTime)).apply(instance, DualIngredientCookingRecipe::new));
        /**
         * Delegates to read and write below, which must stay in matching field order for the
         * buffer to decode correctly.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, DualIngredientCookingRecipe> STREAM_CODEC = StreamCodec.of((buffer, value) -> write(buffer, value), buffer -> read(buffer));

        public MapCodec<DualIngredientCookingRecipe> codec() {
            return CODEC;
        }

        public StreamCodec<RegistryFriendlyByteBuf, DualIngredientCookingRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * Reads fields in exactly the order write emits them: both ingredients, the result stack,
         * a float, then an int. Changing one side without the other misaligns every later field.
         */
        private static DualIngredientCookingRecipe read(RegistryFriendlyByteBuf buffer) {
            Ingredient firstIngredient = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            Ingredient secondIngredient = Ingredient.CONTENTS_STREAM_CODEC.decode(buffer);
            ItemStack result = ItemStack.STREAM_CODEC.decode(buffer);
            float experience = buffer.readFloat();
            int timer = buffer.readInt();
            return new DualIngredientCookingRecipe(firstIngredient, secondIngredient, result, experience, timer);
        }

        /**
         * Writes the same five fields that CODEC covers. The id and category are not sent because
         * the receiving side rebuilds them through the public constructor.
         */
        private static void write(RegistryFriendlyByteBuf buffer, DualIngredientCookingRecipe recipe) {
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.firstIngredient);
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.secondIngredient);
            ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
            buffer.writeFloat(recipe.experience);
            buffer.writeInt(recipe.cookingTime);
        }

        private static void initFieldNames() {
            fieldNames[0] = decodeFieldName("".toCharArray(), 0xfdb3d53feeb59f45L ^ 0xfdb3d53feeb58680L,
                    (int) ((long) -1025802559 ^ -717233416));
            fieldNames[1] = decodeFieldName("".toCharArray(), 0x9a5e2f0eee179234L ^ 0x9a5e2f0eee17fc1bL,
                    (351935888 | 0x67612483) & (~1734419587 | ~351935888));
            fieldNames[2] = decodeFieldName("".toCharArray(), 0x8d67dc0ddd9995eL ^ 0x8d67dc0ddd8bab9L,
                    (int) ((long) -1810548694 ^ 702741852));
            fieldNames[3] = decodeFieldName("".toCharArray(), 0xb0ac1167f6210a4aL ^ 0xb0ac1167f6214906L,
                    (-1523463193 | 0x83864645) & (~-2088352187 | ~-1523463193));
            fieldNames[4] = decodeFieldName("".toCharArray(), 0x6472f351ec4db4e1L ^ 0x6472f351ec4de3f9L,
                    (int) ((long) 526121947 ^ 2042440676));
        }

        // Decodes an encrypted codec field name
        private static String decodeFieldName(char[] chars, long key, int seed) {
            int base = (int) ((long) -1615132345 ^ 973341778);
            int state = base & ~seed | seed & ~base;
            for (int index = 0; index < chars.length; index++) {
                int keyBits = (int) key;
                int mixed = state & ~keyBits | keyBits & ~state;
                int indexMask = (int) ((long) 1235355703 ^ -1235355704);
                int saltedIndex = (index | indexMask) - (index & indexMask);
                int combined = (mixed | saltedIndex) - (mixed & saltedIndex);
                int offset = seed - index * chars.length;
                state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * seed & ~index);
                char c = chars[index];
                chars[index] = (char) ((c | state) - (c & state));
                int shiftSalt = (int) 99042089L;
                int shift = ((shiftSalt | 0x5e743d6) & (~99042262 | ~shiftSalt) | ~index) - ~index;
                int high = seed >>> ~shift + 1;
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }
    }

    /**
     * Private, so outside code can only build recipes through the five-argument constructor with
     * its fixed id and category.
     */
    private DualIngredientCookingRecipe(String id, CookingBookCategory category, Ingredient firstIngredient, Ingredient secondIngredient, ItemStack result, float experience, int cookingTime) {
        this.id = id;
        this.category = category;
        this.firstIngredient = firstIngredient;
        this.secondIngredient = secondIngredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public ItemStack assemble(ItemStackRecipeInput input, HolderLookup.Provider provider) {
        // Returns a copy so the caller can change or consume the crafted stack without altering
        // the result that this recipe keeps for later crafts.
        return result.copy();
    }

    public ItemStack getResult(HolderLookup.Provider provider) {
        // Unlike assemble, this returns the stored stack itself, not a copy.
        return result;
    }

    @Override
    public PlacementInfo placementInfo() {
        if (placementInfo == null) {
            // Built on first call and then cached in the field, so later calls return the same
            // instance. The list order, first then second, follows the constructor's ingredient
            // order.
            placementInfo = PlacementInfo.create(List.of(firstIngredient, secondIngredient));
        }
        return placementInfo;
    }

}
