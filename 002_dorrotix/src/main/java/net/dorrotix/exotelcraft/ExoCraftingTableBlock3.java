/*
 * Defines a crafting-table block whose menu is a CraftingMenuWithAccess titled with a translatable
 * text key. The key comes from a string table that the static block fills through decryptStrings
 * before the title is built. The title is therefore fixed once per class load and shared by every
 * instance of the block.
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

public class ExoCraftingTableBlock3 extends CraftingTableBlock {
    private static final Component title;
    private static String[] strings;

    static {
        decryptStrings();
        title = Component.translatable(strings[(int) (0xF4DD2F98ABEFE258L ^ 0xF4DD2F98ABEFE258L)]);
    }

    /**
     * Each call builds a fresh provider. The lambda runs only when the menu is opened, and it
     * binds the menu to this level and position through ContainerLevelAccess.
     */
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((containerId, inventory, player) -> {
            return new CraftingMenuWithAccess(containerId, inventory, ContainerLevelAccess.create(level, pos));
        }, title);
    }

    public ExoCraftingTableBlock3(BlockBehaviour.Properties properties) {
        super(properties);
    }

    private static void decryptStrings() {
        strings = new String[(int) (0x2119A4C9L ^ 0x2119A4C8L)];
        strings[(int) (0xF4DD2F98ABEFE258L ^ 0xF4DD2F98ABEFE258L)] = decodeString(""
                .toCharArray(), 0x7BE71FB1C9320405L ^ 0x7BE71FB1C933268EL, 1925726667 ^ 955136402);
    }

    // Decodes an obfuscated string literal in place, using a rolling key and salt
    private static String decodeString(char[] encryptedChars, long key, int salt) {
        // Each character is XORed with a state recomputed from key, salt and index. After each
        // step, salt is rotated left by the index modulo 32 and the key is XORed with the shift.
        // The array passed in is overwritten before being wrapped in a new String.
        int state = (-948297018 ^ -643731581) ^ salt;
        for (int index = 0; index < encryptedChars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = salt - index * encryptedChars.length;
            state = index + (-(mixed ^ offset) * salt & ~index);
            encryptedChars[index] = (char) (encryptedChars[index] ^ state);
            int shift = index & 0xFF;
            int high = salt >>> -shift;
            salt = high + (salt << shift & ~high);
            key ^= shift;
        }
        return new String(encryptedChars);
    }
}
