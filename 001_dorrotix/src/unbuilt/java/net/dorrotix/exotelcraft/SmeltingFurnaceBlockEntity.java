/*
 * Furnace block entity that runs smelting recipes and opens the standard FurnaceMenu. Its block
 * entity type is BlockEntityRegistry.HOPPER_ENTITY, and its default name is a translatable
 * component keyed by strings[0].
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SmeltingFurnaceBlockEntity extends AbstractFurnaceBlockEntity {

    private static String[] strings;

    static {
        // Runs when the class loads, so strings[0] is set before any instance asks for its default
        // name.
        initStrings();
    }

    public SmeltingFurnaceBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityRegistry.HOPPER_ENTITY, blockPos, blockState, RecipeType.SMELTING);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable(strings[0]);
    }

    @Override
    protected AbstractContainerMenu createMenu(int i, Inventory inventory) {
        // dataAccess is the furnace's shared progress data, which lets the menu track this block
        // entity's burn and cook progress.
        return new FurnaceMenu(i, inventory, this, dataAccess);
    }

    // Decodes the encoded string constants of this class
    private static String decode(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the rolling mask, the low bits of key and ~index before mask
            // and key are updated.
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode(""
                .toCharArray(), 0xf2d7301ae1014636L ^ 0x464aec1e52fbc96L, -642799277);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
