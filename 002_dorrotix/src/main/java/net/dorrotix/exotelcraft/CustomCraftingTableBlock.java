/*
 * Defines a crafting-table block that, when used, opens a WorkbenchMenu2 instead of the default
 * crafting menu. The menu title is a translatable component whose key comes from a one-slot string
 * table. The static initializer fills that table and then reads it, so the order of those two
 * steps matters. The strings array is created before the static block runs because Java runs
 * static initializers in the order they appear in the file.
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

public class CustomCraftingTableBlock extends CraftingTableBlock {
    private static final Component title;
    private static String[] strings = new String[1];

    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((containerId, inventory, player) -> {
            // Each time the menu opens, a new WorkbenchMenu2 is built for the given container id
            // and player inventory, and it is bound to this block's level and position.
            return new WorkbenchMenu2(containerId, inventory, ContainerLevelAccess.create(level, pos));
        }, title);
    }

    static {
        initStringTable();
        title = Component.translatable(strings[0]);
    }

    // Decodes an obfuscated string in place using a rolling key.
    private static String decryptString(char[] chars, long cipherKeyHigh, int cipherKeyLow) {
        int state = (-1341479951 ^ 579600933) ^ cipherKeyLow;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) cipherKeyHigh ^ ~index;
            int offset = cipherKeyLow - index * chars.length;
            state = index + (-(mixed ^ offset) * cipherKeyLow & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 255;
            cipherKeyLow = Integer.rotateLeft(cipherKeyLow, shift);
            cipherKeyHigh ^= shift;
        }
        return new String(chars);
    }

    public CustomCraftingTableBlock(Properties properties) {
        super(properties);
    }

    private static void initStringTable() {
        // This must fill slot 0 before the static block reads it to build the title.
        strings[0] = decryptString("\u83b2\u2612\u6e38\u6bbb\ufe6e\u5ae4\ubcf8\ua202\ua29d\u3077\u70dd\uc879\u244d\u4e89\u851a\u5e46\udd7e\u119c".toCharArray(), 0x5482658dd4d935abL ^ 0x5482658dd4d80593L, -1432563992 ^ 0x2d69021d);
    }
}
