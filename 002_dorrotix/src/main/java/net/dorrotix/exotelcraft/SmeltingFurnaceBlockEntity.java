/*
 * Block entity for a furnace that cooks items by smelting recipes and opens the standard furnace
 * menu. Its default name is a translatable component. The key comes from a string table that the
 * static initializer fills once through decodeString.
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
    /**
     * Holds translation keys and is written only during class initialisation.
     */
    static private String[] string;
    static {
        // The XOR of the two literals is 1, so the table has one slot, and initStrings must run
        // after this allocation.
        string = new String[626211135^626211134];
        initStrings();
    }
    public SmeltingFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // Binds the entity to its block-entity type, position, state and the smelting recipe type.
        super(ModBlockEntities.HOPPER_ENTITY, pos, state, RecipeType.SMELTING);
    }
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // dataAccess shares burn and cook progress with the menu, so the menu's bars follow this
        // entity.
        return new FurnaceMenu(containerId, inventory, this, this.dataAccess);
    }
    protected Component getDefaultName() {
        // Index 0 is the table's only slot, filled by initStrings.
        return Component.translatable(string[-314927281^-314927281]);
    }
    // Decodes an obfuscated string in place; seed1 is rotated left by the index after each character.
    private static String decodeString(char[] str, long seed0, int seed1) {
        // The running state starts from a fixed constant mixed with seed1, so the same seeds and
        // input always give the same result.
        int state = 0x1E274469 ^ seed1;

        for(int i = -4498880^-4498880; i < str.length; ++i) {
            int mixed = state ^ (int) seed0 ^ ~i;
            // Each step folds in the index, the array length and seed1, and & ~i clears every bit
            // that is set in i.
            state = i + (-(mixed ^ (seed1 - i * str.length)) * seed1 & ~i);
            // The cast keeps only the low 16 bits of state, and the passed char array is
            // overwritten in place.
            str[i] = (char) (str[i] ^ state);
            int shift = i & 255;
            // rotateLeft uses only the low five bits of its distance, so the effective rotation is
            // i mod 32.
            seed1 = Integer.rotateLeft(seed1, shift);
            // Only the low eight bits of seed0 change, and only its low 32 bits feed the mix.
            seed0 ^= shift;
        }

        return new String(str);
    }
    private static void initStrings(){
        string[-1720737832^-1720737832] = decodeString("".toCharArray(),0x178C5L,0x67686BE7);
    }
}
