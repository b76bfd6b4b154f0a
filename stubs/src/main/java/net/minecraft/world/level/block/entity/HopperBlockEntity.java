// Stand-in for Minecraft's HopperBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class HopperBlockEntity extends RandomizableContainerBlockEntity {
    public HopperBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    /**
     * Hands the stack back untouched; Minecraft inserts what fits and returns the rest.
     */
    public static ItemStack addItem(Container from, Container to, ItemStack stack, Direction direction) { return stack; }
    public static int[] getSlots(Container container, Direction direction) { return new int[0]; }
}
