/*
 * Puts eight mod blocks into the shovel flattening table through ShovelItemAccessor. Five map to
 * PATH_BLOCK's default state and three to SECONDARY_PATH_BLOCK's.
 */
package net.dorrotix.exotelcraft;

import java.util.IdentityHashMap;
import java.util.Map;

import net.dorrotix.exotelcraft.mixin.access.ShovelItemAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ShovelPaths {
    public static void addShovelFlattenables(){
        // Copies the current table, adds to the copy and writes it back, so existing entries
        // remain. IdentityHashMap matches blocks by reference.
        Map<Block, BlockState> flattenables = new IdentityHashMap<>(ShovelItemAccessor.getFLATTENABLES());
        // The ModBlocks fields are read when this runs, so call it after they are set. A block
        // that is already a key is overwritten.
        flattenables.put(ModBlocks.FIRST_PATHABLE_BLOCK,ModBlocks.PATH_BLOCK.defaultBlockState());
        flattenables.put(ModBlocks.SECOND_PATHABLE_BLOCK,ModBlocks.PATH_BLOCK.defaultBlockState());
        flattenables.put(ModBlocks.THIRD_PATHABLE_BLOCK,ModBlocks.PATH_BLOCK.defaultBlockState());
        flattenables.put(ModBlocks.FOURTH_PATHABLE_BLOCK,ModBlocks.PATH_BLOCK.defaultBlockState());
        flattenables.put(ModBlocks.FIFTH_PATHABLE_BLOCK,ModBlocks.PATH_BLOCK.defaultBlockState());
        flattenables.put(ModBlocks.FIRST_SECONDARY_PATHABLE_BLOCK,ModBlocks.SECONDARY_PATH_BLOCK.defaultBlockState());
        flattenables.put(ModBlocks.SECOND_SECONDARY_PATHABLE_BLOCK,ModBlocks.SECONDARY_PATH_BLOCK.defaultBlockState());
        flattenables.put(ModBlocks.THIRD_SECONDARY_PATHABLE_BLOCK,ModBlocks.SECONDARY_PATH_BLOCK.defaultBlockState());
        ShovelItemAccessor.setFLATTENABLES(flattenables);
    }
}
