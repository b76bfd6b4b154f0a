/*
 * Crafting-table block that opens a LevelCraftingMenu tied to the clicked level and position,
 * titled by a translatable component. The component key comes from decryptString during class
 * initialization, so the title exists before any menu is built.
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

public class CraftingBlock extends CraftingTableBlock {
    private static final Component CRAFTING_TITLE;
    /**
     * Declared above the static block so the array exists before initStrings writes into it,
     * because Java runs static initializers in source order.
     */
    private static String[] decodedStrings = new String[1];

    // Decodes an obfuscated string in place
    private static String decryptString(char[] stringChars, long key, int mask) {
        // Each character is XORed with a seed rebuilt from the key, mask and index on every step.
        // The mask is then rotated left by i bits and the key XORed with i. The array passed in is
        // overwritten as well as returned as a new String.
        int seed = 0x9926DE61 ^ mask;
        for (int i = 0; i < stringChars.length; ++i) {
            int mixed = seed ^ (int) key ^ ~i;
            int offset = mask - i * stringChars.length;
            seed = i + (-(mixed ^ offset) * mask & ~i);
            stringChars[i] = (char) (stringChars[i] ^ seed);
            int shift = i & 0xFF;
            mask = (mask >>> -shift) | (mask << shift);
            key ^= shift;
        }
        return new String(stringChars);
    }

    public CraftingBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    public MenuProvider getMenuProvider(BlockState state, Level world, BlockPos pos) {
        // The factory captures world and pos, so every menu opened from this block is bound to
        // this block's location.
        return new SimpleMenuProvider((syncId, inventory, player) -> {
            return new LevelCraftingMenu(syncId, inventory, ContainerLevelAccess.create(world, pos));
        }, CRAFTING_TITLE);
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString(
                "".toCharArray(),
                0xF5C3L, 0xD9451DFE);
    }

    static {
        initStrings();
        CRAFTING_TITLE = Component.translatable(decodedStrings[0]);
    }
}
