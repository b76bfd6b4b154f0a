/*
 * A crafting-table block that opens an ExoCraftingMenu tied to the clicked block's level and
 * position, under a translatable title. The title key is built once at class load: the static
 * block first calls initStrings, which runs a per-character transform over an encoded char array
 * and stores the result in the shared one-slot strings array. Only after that does it wrap slot 0
 * as TITLE.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ExoCraftingTableBlock extends CraftingTableBlock {
    private static final Component TITLE;
    /**
     * Static initializers run in source order, so this array exists before the static block below
     * calls initStrings.
     */
    private static String[] strings = new String[1];
    static {
        initStrings();
        TITLE = Component.translatable(strings[0]);
    }

    // Decodes one entry of the obfuscated string table in place
    private static String decryptString(char[] chars, long key, int seed) {
        int baseMask = (int) ((long) 1581519219 ^ -1176747784);
        // The form (a & ~b) | (b & ~a) is a XOR b, so mask starts as baseMask XOR seed; the later
        // mixing steps use equivalent XOR forms.
        int mask = baseMask & ~seed | seed & ~baseMask;

        for (int index = 0; index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = (mask | keyBits) - (mask & keyBits);
            int allBits = (int) ((long) -48028160 ^ 48028159);
            int flippedIndex = index & ~allBits | allBits & ~index;
            int combined = (mixed | flippedIndex) & (~flippedIndex | ~mixed);
            int offset = seed - index * chars.length;
            mask = index + (~((combined | offset) - (combined & offset) - 1) * seed & ~index);
            char current = chars[index];
            // Only the low 16 bits of mask reach the char, and the array passed in is changed in
            // place.
            chars[index] = (char) (current & ~mask | mask & ~current);
            int shiftBase = (int) 323721714L;
            int shift = ((shiftBase | 0x134b990d) - (shiftBase & 0x134b990d) | ~index) - ~index;
            int shifted = seed >>> ~shift + 1;
            // ~shift + 1 equals -shift, and Java uses only the low five bits of a shift count, so
            // shifted holds the top bits wrapped to the bottom; adding them to seed << shift
            // rotates seed left by shift.
            seed = shifted + (seed << shift & ~shifted);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    public ExoCraftingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    private static void initStrings(){
        String[] strings = ExoCraftingTableBlock.strings;
        char[] chars = ""
                .toCharArray();
        strings[0] = decryptString(chars, 0xd9b53af04e3d855eL ^ 0xd9b53af04e3ca0c2L,
                (130846066 | 0xc86e64c1) - (130846066 & 0xc86e64c1));
    }

    @Override
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // A new provider is made per call, and every menu reuses the one shared TITLE.
        return new SimpleMenuProvider((containerId, inventory, player) -> new ExoCraftingMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)), TITLE);
    }
}
