/*
 * Recipe with four ingredients, one per corner of a two-by-two input, and one result template. The
 * corner checks test a stack against one ingredient each. assemble and createResult build the
 * output from the template and carry over the data components of the container's base stack. CODEC
 * reads and writes the recipe in data files using field names from the decoded table s.
 * STREAM_CODEC sends the same six values over the network, and SERIALIZER bundles both codecs.
 * placementInfo is built lazily from the four ingredients and cached.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.TransmuteRecipe;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class ItemTransmuteRecipe implements FourSlotRecipe {
    private static String[] s;
    static {
        // CODEC reads s[0] through s[4] as field names while it is built. Static initializers run
        // in source order, so this block must stay above CODEC or those reads find s still null.
        initStringTable();
    }
    /**
     * The fields go to the constructor in this order: common info, first to fourth ingredient,
     * then result. s[0] to s[3] name the four ingredient fields and s[4] names the result field.
     */
    public static final MapCodec<ItemTransmuteRecipe> CODEC = RecordCodecBuilder.mapCodec(
        instance -> instance.group(
                Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.info),
                Ingredient.CODEC.fieldOf(s[0]).forGetter(recipe -> recipe.firstIngredient),
                Ingredient.CODEC.fieldOf(s[1]).forGetter(recipe -> recipe.secondIngredient),
                Ingredient.CODEC.fieldOf(s[2]).forGetter(recipe -> recipe.thirdIngredient),
                Ingredient.CODEC.fieldOf(s[3]).forGetter(recipe -> recipe.fourthIngredient),
                ItemStackTemplate.CODEC.fieldOf(s[4]).forGetter(recipe -> recipe.result)
            )
            .apply(instance, ItemTransmuteRecipe::new)
    );
    /**
     * Mirrors CODEC's field order for network transfer. Ingredients use CONTENTS_STREAM_CODEC, and
     * decoding rebuilds the recipe through the same six-argument constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemTransmuteRecipe> STREAM_CODEC = StreamCodec.composite(
        Recipe.CommonInfo.STREAM_CODEC,
        recipe -> recipe.info,
        Ingredient.CONTENTS_STREAM_CODEC,
        recipe -> recipe.firstIngredient,
        Ingredient.CONTENTS_STREAM_CODEC,
        recipe -> recipe.secondIngredient,
        Ingredient.CONTENTS_STREAM_CODEC,
        recipe -> recipe.thirdIngredient,
        Ingredient.CONTENTS_STREAM_CODEC,
        recipe -> recipe.fourthIngredient,
        ItemStackTemplate.STREAM_CODEC,
        recipe -> recipe.result,
        ItemTransmuteRecipe::new
    );
    /**
     * Pairs the file codec with the network codec, so both formats describe one recipe shape.
     */
    public static final RecipeSerializer<ItemTransmuteRecipe> SERIALIZER = new CodecRecipeSerializer<>(CODEC, STREAM_CODEC);
    protected final Recipe.CommonInfo info;
    /**
     * The ingredient fields are package-visible and final. The codec getters read them directly,
     * and the cached placement info depends on them never changing.
     */
    final Ingredient firstIngredient;
    final Ingredient secondIngredient;
    final Ingredient thirdIngredient;
    final Ingredient fourthIngredient;
    final ItemStackTemplate result;
    /**
     * Stays null until placementInfo is first called.
     */
    private @Nullable PlacementInfo cachedPlacementInfo;

    public ItemTransmuteRecipe(
        Recipe.CommonInfo info,
        Ingredient firstIngredient,
        Ingredient secondIngredient,
        Ingredient thirdIngredient,
        Ingredient fourthIngredient,
        ItemStackTemplate result
    ) {
        this.info = info;
        this.firstIngredient = firstIngredient;
        this.secondIngredient = secondIngredient;
        this.thirdIngredient = thirdIngredient;
        this.fourthIngredient = fourthIngredient;
        this.result = result;
    }

    /**
     * Copies the components of container.base() onto a stack made from the result template, so
     * data on the base item carries over to the output.
     */
    public ItemStack createResult(FourSlotContainer container) {
        return TransmuteRecipe.createWithOriginalComponents(this.result, container.base());
    }

    /**
     * Returns exactly one display entry. It lists the four ingredient displays in slot order, then
     * the result stack, then the transmute block's item.
     */
    public List<RecipeDisplay> display() {
        return List.of(
            new SmithingDisplay(
                this.firstIngredient.display(),
                this.secondIngredient.display(),
                this.thirdIngredient.display(),
                this.fourthIngredient.display(),
                new SlotDisplay.ItemStackSlotDisplay(this.result),
                new SlotDisplay.ItemSlotDisplay(ModBlocks2.transmuteBlock.asItem())
            )
        );
    }

    public RecipeBookCategory recipeBookCategory() {
        return RecipeBookCategories.firstCategory;
    }

    /**
     * Slot mapping: first ingredient is top-left, second top-right, third bottom-left, fourth
     * bottom-right. Each check tests only its own ingredient.
     */
    @Override
    public boolean matchesTopLeft(ItemStack stack) {
        return this.firstIngredient.test(stack);
    }

    @Override
    public boolean matchesTopRight(ItemStack stack) {
        return this.secondIngredient.test(stack);
    }

    @Override
    public boolean matchesBottomLeft(ItemStack stack) {
        return this.thirdIngredient.test(stack);
    }
    @Override
    public boolean matchesBottomRight(ItemStack stack) {
        return this.fourthIngredient.test(stack);
    }

    public RecipeSerializer<? extends Recipe<FourSlotContainer>> getSerializer() {
        return ModRecipeSerializers.ITEM_TRANSMUTE;
    }

    @Override
    public PlacementInfo placementInfo() {
        // Built on first use and then reused, which holds because the four ingredients are final.
        if (this.cachedPlacementInfo == null) {
            // The list order fixes the placement order to the same first-to-fourth slot sequence
            // the match methods use.
            this.cachedPlacementInfo = PlacementInfo.create(List.of(this.firstIngredient, this.secondIngredient, this.thirdIngredient, this.fourthIngredient));
        }

        return this.cachedPlacementInfo;
    }

    public @NonNull String group() {
        return "";
    }

    public final boolean showNotification() {
        return this.info.showNotification();
    }

    @Override
    public ItemStack assemble(FourSlotContainer container) {
        return this.createResult(container);
    }
    // Decodes an encrypted string constant in place.
    private static String decodeString(
        char[] v, long key, int seed
    ) {
        // x starts at the seed and changes after every character, so equal characters at different
        // positions get different masks.
        int x = seed, idx = 0;
        while (idx < v.length) {
            // The cast keeps only the low 16 bits of x ^ key ^ ~idx before the XOR, and the result
            // is written back into the same array.
            v[idx] ^= (char)(x ^ key ^ ~idx);
            // Rotates x left by three bits, then mixes in idx multiplied by a fixed constant.
            x = ((x << 3) | (x >>> (32 - 3))) ^ (idx * 0x6E4B7B5A);
            // Folding idx into key changes the key from one position to the next.
            key ^= idx;
            ++idx;
        }
        return new String(v);
    }
    private static void initStringTableEntries() {
        // Each key is the XOR of two literals and the seed is passed through unchanged. Index i
        // fills the codec field name used at the same position in CODEC.
        s[0] = decodeString("".toCharArray(), 0xc5cfdede6db56c1fL ^ 0x8fe809989c4d188cL, -1124087050);
        s[1] = decodeString("".toCharArray(), 0xfe2bbc3282404a0fL ^ 0xd9aeaa83f5ab58a2L, 1047337388);
        s[2] = decodeString("".toCharArray(), 0xd824e33d24bdb090L ^ 0xf1d6ff6b82a399ffL, -619532952);
        s[3] = decodeString("".toCharArray(), 0x1ea3d54a7ae8c390L ^ 0xfbd34a1fea5e325bL, -419054774);
        s[4] = decodeString("".toCharArray(), 0xbf53ac7eccbe73a3L ^ 0xa398d7a9f5df3bb1L, -631781472);
    }
    private static void initStringTable() {
        // Five slots, matching indices 0 to 4 that CODEC reads.
        s = new String[5];
        initStringTableEntries();
    }
}
