/*
 * Defines a two-ingredient cooking recipe that is loaded from data through CODEC and sent over the
 * network through STREAM_CODEC. Both codecs rebuild the recipe through the public six-argument
 * constructor, which always sets the book category to MISC. The JSON field names that CODEC uses
 * come from a static string table, and that table must be filled before CODEC is built. Matching
 * checks input slots 0 and 2 against the two ingredients, and assembling ignores the input and
 * builds the result from the template. The display, placement and category methods supply what the
 * recipe book shows.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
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

public class CookingRecipe implements Recipe<ItemStackRecipeInput> {

    /**
     * Field initializer, so every instance reports ModRecipeTypes.blastingType from getType.
     */
    private final RecipeType<? extends Recipe<ItemStackRecipeInput>> type = ModRecipeTypes.blastingType;

    /**
     * Holds the five field names used by CODEC, in the order they appear there.
     */
    private static String[] strings;

    static {
        // Static initializers run in textual order, and CODEC reads strings[0] to strings[4] while
        // it is being built. If this block moved below CODEC, those reads would hit a null array
        // and class loading would fail.
        initStrings();
    }

    /**
     * The CommonInfo fields are merged into the same map object as the recipe fields. The
     * remaining fields are the first ingredient, the second ingredient, the result template, the
     * experience float and the cooking time int, in constructor order. apply passes them to the
     * six-argument constructor.
     */
    public static final MapCodec<CookingRecipe> CODEC = RecordCodecBuilder.mapCodec((instance)
            -> instance.group(Recipe.CommonInfo.MAP_CODEC.forGetter((recipe) -> recipe.info), Ingredient.CODEC.fieldOf(strings[0]).forGetter((recipe) -> recipe.ingredient), Ingredient.CODEC.fieldOf(strings[1]).forGetter((recipe) -> recipe.secondIngredient), ItemStackTemplate.CODEC.fieldOf(strings[2]).forGetter((recipe) -> recipe.result), Codec.FLOAT.fieldOf(strings[3]).forGetter((recipe) -> recipe.experience), Codec.INT.fieldOf(strings[4]).forGetter((recipe) -> recipe.cookingTime)).apply(instance, CookingRecipe::new));
    /**
     * composite passes decoded values positionally, so this pair order must match the
     * constructor's parameter order and CODEC's field order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CookingRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC,
            r -> r.info,
            Ingredient.CONTENTS_STREAM_CODEC,
            r -> r.ingredient,
            Ingredient.CONTENTS_STREAM_CODEC,
            r -> r.secondIngredient,
            ItemStackTemplate.STREAM_CODEC,
            r -> r.result,
            ByteBufCodecs.FLOAT,
            r -> r.experience,
            ByteBufCodecs.INT,
            r -> r.cookingTime,
            CookingRecipe::new
    );
    /**
     * Wraps the two codecs into a single serializer instance.
     */
    public static final RecipeSerializer<CookingRecipe> SERIALIZER = new CodecRecipeSerializer<>(CODEC, STREAM_CODEC);
    protected final Recipe.CommonInfo info;
    private final CookingBookCategory category;
    /**
     * ingredient is tested against input slot 0 and secondIngredient against slot 2.
     */
    final Ingredient ingredient, secondIngredient;
    final ItemStackTemplate result;
    final float experience;
    protected final int cookingTime;
    /**
     * Null until placementInfo() first runs; after that it caches the computed value.
     */
    private @Nullable PlacementInfo placementInfo;

    public CookingRecipe(Recipe.CommonInfo info, Ingredient ingredient, Ingredient second, ItemStackTemplate result, float experience, int time) {
        // Every codec path enters here, so decoded recipes always have the MISC category.
        this(info, CookingBookCategory.MISC, ingredient, second, result, experience, time);
    }

    private CookingRecipe(Recipe.CommonInfo info, CookingBookCategory category, Ingredient ingredient, Ingredient secondary, ItemStackTemplate result, float experience, int cookingTime) {
        this.info = info;
        this.category = category;
        this.ingredient = ingredient;
        this.secondIngredient = secondary;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public boolean matchesInputs(ItemStackRecipeInput input, Level level) {
        // Both tests must pass. Slot 1 of the input is never examined by this recipe.
        return this.ingredient.test(input.getItem(0)) && this.secondIngredient.test(input.getItem(2));
    }

    public ItemStack createResult(ItemStackRecipeInput input) {
        // The input is unused, so the output depends only on the stored template.
        return this.result.create();
    }

    public float getExperience() {
        return this.experience;
    }

    public ItemStackTemplate getResultItem(HolderLookup.Provider registries) {
        return this.result;
    }

    @Override
    public List<RecipeDisplay> display() {
        // Returns exactly one furnace-style display. It uses only the first ingredient, accepts
        // any fuel, and shows the mod furnace block as the station together with the cooking time
        // and experience.
        return List.of(
                new FurnaceRecipeDisplay(
                        this.ingredient.display(),
                        SlotDisplay.AnyFuel.INSTANCE,
                        new SlotDisplay.ItemStackSlotDisplay(this.result),
                        new SlotDisplay.ItemSlotDisplay(ModBlocks2.FURNACE_BLOCK.asItem()),
                        this.cookingTime,
                        this.experience
                )
        );
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.thirdCategory;
    }

    @Override
    public RecipeSerializer<? extends Recipe<ItemStackRecipeInput>> getSerializer() {
        return ModRecipeSerializers.COOKING;
    }

    @Override
    public RecipeType<? extends Recipe<ItemStackRecipeInput>> getType() {
        return this.type;
    }

    @Override
    public PlacementInfo placementInfo() {
        // Built on the first request from both ingredients in their declared order, then reused on
        // later calls.
        if (this.placementInfo == null) {
            this.placementInfo = PlacementInfo.create(List.of(this.ingredient, this.secondIngredient));
        }

        return this.placementInfo;
    }

    public int getCookingTime() {
        return this.cookingTime;
    }

    public final boolean showNotification() {
        return this.info.showNotification();
    }

    @Override
    public String group() {
        return "";
    }

    @Override
    public ItemStack assemble(ItemStackRecipeInput input) {
        // Delegates to createResult, so the input contents never change the result.
        return createResult(input);
    }

    @Override
    public boolean matches(ItemStackRecipeInput input, Level level) {
        // Delegates to matchesInputs, which does not use level.
        return matchesInputs(input, level);
    }

    // Decodes an encoded string table entry
    private static String decodeString(char[] cs, long l, int i) {
        // Works in place on cs. Each char is XORed with a rolling int key, the low 32 bits of l
        // and the complement of its index. After each char, the key is rotated left by 3 and XORed
        // with index * 1850440538, and l is XORed with the index. The output therefore depends on
        // all three arguments and on the array length.
        int i1 = i;
        for (int i2 = 0; i2 < cs.length; i2++) {
            cs[i2] ^= i1 ^ (int) l ^ ~i2;
            i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
            l ^= (long) i2;
        }
        return new String(cs);
    }

    private static void fillStrings() {
        // Each entry is built from a char array, a long formed by XORing two constants, and an int
        // seed. Entries 0 to 4 feed CODEC's fields in order.
        strings[0] = decodeString("".toCharArray(),
                0xaa65a6d284f2cc01L ^ 0xdab64aa31003c678L, 1729187811);
        strings[1] = decodeString(""
                .toCharArray(), 0x4e96d8fd81e48812L ^ 0xdb398d0e08f03d77L, -1626201384);
        strings[2] = decodeString("".toCharArray(),
                0x766f846f83f23c9L ^ 0x4e98ae6cc3813b5aL, -1297279106);
        strings[3] = decodeString("".toCharArray(),
                0x502c20796c37debbL ^ 0x95aaca7cf3ce6afbL, 206467280);
        strings[4] = decodeString(""
                .toCharArray(), 0xe629234b54da2f58L ^ 0x8b90c28c0c7d5217L, 931524015);
    }

    private static void initStrings() {
        // The size of 5 matches the five named fields read by CODEC.
        strings = new String[5];
        fillStrings();
    }
}
