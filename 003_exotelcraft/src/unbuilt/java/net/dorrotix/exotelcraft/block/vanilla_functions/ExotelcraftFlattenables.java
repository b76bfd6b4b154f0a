/*
 * Extends the FLATTENABLES map, read and written through ShovelItemAccessor, so that the mod's
 * dirt and four grass blocks all map to the method_9564 state of EXOTEL_DIRT_PATH.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import java.util.IdentityHashMap;
import java.util.Map;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.mixin.access.ShovelItemAccessor;
import net.minecraft.class_2248;
import net.minecraft.class_2680;

public class ExotelcraftFlattenables {
    public static void addFlattenables()
    {
        // Works on an IdentityHashMap copy keyed by reference and writes it back afterwards.
        // Existing entries survive, a key already present is replaced, and a repeat call yields
        // the same contents.
        Map<class_2248, class_2680> flattenables = new IdentityHashMap<>(ShovelItemAccessor.getFLATTENABLES());

        flattenables.put(ModBlocks.EXOTEL_DIRT.get(), ModBlocks.EXOTEL_DIRT_PATH.get().method_9564());
        flattenables.put(ModBlocks.EXOTEL_GRASS_BLUE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().method_9564());
        flattenables.put(ModBlocks.EXOTEL_GRASS_ORANGE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().method_9564());
        flattenables.put(ModBlocks.EXOTEL_GRASS_PURPLE.get(), ModBlocks.EXOTEL_DIRT_PATH.get().method_9564());
        flattenables.put(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK.get(), ModBlocks.EXOTEL_DIRT_PATH.get().method_9564());

        ShovelItemAccessor.setFLATTENABLES(flattenables);
    }
}
