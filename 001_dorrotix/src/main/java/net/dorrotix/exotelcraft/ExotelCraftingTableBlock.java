/*
 * Defines a crafting-table block whose menu is a LevelCraftingMenu bound to the block's level and
 * position. The static initializer runs initStrings, which sizes the strings table and calls
 * fillStrings, before the title field reads the table's first entry as a translation key.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ExotelCraftingTableBlock extends CraftingTableBlock {
    public ExotelCraftingTableBlock(Properties properties) {
        super(properties);
    }

    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Static initializers run in textual order, so the table is already filled here; moving this
     * field above the static block would make strings null and fail class loading.
     */
    private static final Component title = Component.translatable(strings[0]);

    @Override
    public MenuProvider getMenuProvider(BlockState blockState, Level level, BlockPos blockPos) {
        // A new menu is built on each open with the window id i, and it captures this block's
        // level and position.
        return new SimpleMenuProvider(
                (i, inventory, player) -> new LevelCraftingMenu(i, inventory, ContainerLevelAccess.create(level, blockPos)),
                title);
    }

    // Decodes an obfuscated string by XOR with a rolling key.
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;

        for (int index = 0; index < chars.length; index++) {
            // Only the low 16 bits survive the char cast; at index 0, ~index is -1, so every bit
            // of the char is also inverted.
            chars[index] = (char) (chars[index] ^ state ^ (int) key ^ ~index);
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= index;
        }

        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(), 0x66081e4aae720bacL ^ 0x1be5b726c479c2acL, -668423645);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
