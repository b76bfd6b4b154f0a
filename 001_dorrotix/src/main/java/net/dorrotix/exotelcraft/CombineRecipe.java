/*
 * Defines a crafting recipe that matches a grid holding exactly one activator item and one other
 * non-empty stack, and outputs two copies of that other stack. The map codec reads and writes only
 * the crafting book category, and the stream codec sends only that category over the network. The
 * static block builds both codecs, and then the serializer that wraps them. matches and assemble
 * hand off to matchesCraftingInput and assembleResult. Those two run the same slot scan, so a
 * change to one must be made in both.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class CombineRecipe extends CustomRecipe {
    public static final MapCodec<CombineRecipe> CODEC;
    public static final StreamCodec<RegistryFriendlyByteBuf, CombineRecipe> STREAM_CODEC;
    /**
     * Serializer built from the map codec, which reads recipe data files, and the stream codec,
     * which syncs recipes to clients.
     */
    public static final RecipeSerializer<CombineRecipe> SERIALIZER;
    private final CraftingBookCategory category;
    private static String[] lookupStrings;

    static {
        // Must run before CODEC is built, because the category field name is read from
        // lookupStrings[0]; while the array is still null, that read would throw.
        initStrings();
        // A recipe entry without the category field decodes with CraftingBookCategory.MISC.
        CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(CraftingBookCategory.CODEC.fieldOf(lookupStrings[0]).orElse(CraftingBookCategory.MISC).forGetter(CombineRecipe::category)).apply(instance, CombineRecipe::new));
        STREAM_CODEC = StreamCodec.composite(CraftingBookCategory.STREAM_CODEC, CombineRecipe::category, CombineRecipe::new);
        SERIALIZER = new CodecRecipeSerializer<>(CODEC, STREAM_CODEC);
    }

    public CombineRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    public CraftingBookCategory category() {
        return this.category;
    }

    /**
     * Scans every slot and skips empty ones. The first activator found sets the flag, and every
     * other non-empty stack becomes the candidate. A second candidate ends the scan with false.
     * Example: activator plus one stick matches; a stick alone, or an activator alone, does not.
     */
    public boolean matchesCraftingInput(CraftingInput craftingInput, Level level) {
        boolean hasActivator = false;
        ItemStack combineStack = ItemStack.EMPTY;

        for(int i = 0; i < craftingInput.size(); ++i) {
            ItemStack itemstack = craftingInput.getItem(i);
            if (!itemstack.isEmpty()) {
                // Once the flag is set, a second activator falls through to the else branch and
                // counts as the candidate. So two activators match, and three do not.
                if(!hasActivator && itemstack.is(ModItems.activatorItem)) {
                    hasActivator = true;
                } else {
                    if(!combineStack.isEmpty()) {
                        return false;
                    }
                    combineStack = itemstack;
                }
            }
        }

        return !combineStack.isEmpty() && hasActivator;
    }

    /**
     * Repeats the matching scan. It returns EMPTY in every case where matchesCraftingInput would
     * return false, so a grid that fails the match yields no output.
     */
    public ItemStack assembleResult(CraftingInput craftingInput) {
        boolean hasActivator = false;
        ItemStack combineStack = ItemStack.EMPTY;

        for(int i = 0; i < craftingInput.size(); ++i) {
            ItemStack itemstack = craftingInput.getItem(i);
            if (!itemstack.isEmpty()) {
                if(!hasActivator && itemstack.is(ModItems.activatorItem)) {
                    hasActivator = true;
                } else {
                    if(!combineStack.isEmpty()) {
                        return ItemStack.EMPTY;
                    }
                    combineStack = itemstack;
                }
            }
        }

        if(combineStack.isEmpty() || !hasActivator) {
            return ItemStack.EMPTY;
        }

        // The copy keeps the input's components, but the count is forced to 2 whatever the input
        // count was. For example, a slot holding 5 sticks still gives 2 sticks.
        ItemStack resultStack = combineStack.copy();
        resultStack.setCount(2);

        return resultStack;
    }

    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return ModRecipeSerializers.combineSerializer;
    }

    @Override
    public ItemStack assemble(CraftingInput recipeInput) {
        return assembleResult(recipeInput);
    }

    @Override
    public boolean matches(CraftingInput recipeInput, Level level) {
        return matchesCraftingInput(recipeInput, level);
    }

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] encoded, long cipher, int key) {
        // Each char is XORed with the rolling nonce, the low 32 bits of cipher and the bitwise
        // complement of its index. The nonce then rotates left by 3 and mixes in the index times a
        // constant, and cipher is XORed with the index. The passed array is overwritten in place.
        int nonce = key;
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] = (char) (encoded[i] ^ nonce ^ (int) cipher ^ (~i));
            nonce = Integer.rotateLeft(nonce, 3) ^ (i * 1850440538);
            cipher ^= i;
        }
        return new String(encoded);
    }

    private static void initStringsEntry() {
        lookupStrings[0] = decryptString("".toCharArray(), 0x601C26AD3946D67L ^ 0x762A1BF298295B0BL, 1281455530);
    }

    private static void initStrings() {
        // Sized for the single entry that the static block reads.
        lookupStrings = new String[1];
        initStringsEntry();
    }
}
