/*
 * Defines a crafting table block that opens a PortableCraftingMenu instead of the standard
 * crafting menu. The menu title comes from a translatable key in strings[0]. TITLE reads that
 * entry, so it depends on the static block earlier in the class having run first; Java runs static
 * initializers in source order.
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

public class PortableCraftingTableBlock extends CraftingTableBlock {
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Built once at class load and shared by every menu this block opens.
     */
    private static final Component TITLE = Component.translatable(strings[0]);
    public PortableCraftingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    @Override
    public MenuProvider getMenuProvider(BlockState blockState, Level level, BlockPos pos) {
        // A new provider is made on each call. It captures level and pos so the menu's
        // ContainerLevelAccess refers to this block's position, and it forwards the container id
        // and inventory.
        return new SimpleMenuProvider((i, inventory, player) -> {
            return new PortableCraftingMenu(i, inventory, ContainerLevelAccess.create(level, pos));
        }, TITLE);
    }

    // Decodes an obfuscated string literal.
    private static String decrypt(char[] chars, long key, int seed) {
        // Each char is XORed with state ^ (int) key ^ ~i. The state then advances by a 3-bit
        // rotation XOR i * 1850440538, and key is XORed with i. The array argument is overwritten.
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decrypt(""
                .toCharArray(), 0x992ff09385674059L ^ 0x153ca795da1bbabcL, 942735215);
    }

    private static void initStrings() {
        // One slot, for the title key.
        strings = new String[1];
        fillStrings();
    }
}
