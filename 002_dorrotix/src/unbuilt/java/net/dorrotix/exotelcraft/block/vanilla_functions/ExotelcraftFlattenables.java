/*
 * Lets a shovel turn this mod's dirt and grass blocks into path blocks by extending the vanilla
 * shovel's flattening table. The existing table is read through a mixin accessor and copied.
 * Entries are added to the copy, and the copy is written back. The original map object is never
 * modified, and a repeated call only re-puts the same entries.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import java.util.IdentityHashMap;
import java.util.Map;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.mixin.access.ShovelItemAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ExotelcraftFlattenables {
    public static void addFlattenables() {
        // An IdentityHashMap matches keys by block instance, which is enough because each block
        // exists once.
        Map<Block, BlockState> flattenables = new IdentityHashMap<>(ShovelItemAccessor.getFLATTENABLES());
        // Ordinary dirt and grass variants flatten to the exotel path. The three potato-soil
        // blocks flatten to the poison path instead.
        flattenables.put(ModBlocks.EXOTEL_DIRT, ModBlocks.EXOTEL_DIRT_PATH.defaultBlockState());
        flattenables.put(ModBlocks.EXOTEL_GRASS_BLUE, ModBlocks.EXOTEL_DIRT_PATH.defaultBlockState());
        flattenables.put(ModBlocks.EXOTEL_GRASS_ORANGE, ModBlocks.EXOTEL_DIRT_PATH.defaultBlockState());
        flattenables.put(ModBlocks.EXOTEL_GRASS_PURPLE, ModBlocks.EXOTEL_DIRT_PATH.defaultBlockState());
        flattenables.put(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK, ModBlocks.EXOTEL_DIRT_PATH.defaultBlockState());
        flattenables.put(ModBlocks.TERREDEPOMME, ModBlocks.POISON_PATH.defaultBlockState());
        flattenables.put(ModBlocks.PEELGRASS_BLOCK, ModBlocks.POISON_PATH.defaultBlockState());
        flattenables.put(ModBlocks.CORRUPTED_PEELGRASS_BLOCK, ModBlocks.POISON_PATH.defaultBlockState());
        ShovelItemAccessor.setFLATTENABLES(flattenables);
    }

}
