/*
 * Declares two identity-keyed maps that pair six of the mod's soil blocks with
 * class_1794::method_36987 and an EXOTEL_FARMLAND result. tillables() merges the first of them
 * into the TILLABLES map exposed by HoeItemAccessor: it copies the current map, adds the mod
 * entries and writes the copy back. Both maps are built during class initialisation, so ModBlocks
 * must be able to supply these blocks before the class is first touched.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import com.mojang.datafixers.util.Pair;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.ExotelcraftConstants;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.mixin.access.HoeItemAccessor;
import net.minecraft.class_156;
import net.minecraft.class_1794;
import net.minecraft.class_1838;
import net.minecraft.class_2248;
import net.minecraft.class_2680;

public class ExotelcraftHoeables {
    /**
     * Each value is a predicate plus a consumer made by class_1794.method_36988 from the farmland
     * state. A separate consumer is created for each of the six keys.
     */
    public static final Map<class_2248, Pair<Predicate<class_1838>, Consumer<class_1838>>> TILLABLES = class_156.method_654(new IdentityHashMap<>(), (map) -> {
        map.put(ModBlocks.EXOTEL_DIRT.get(), Pair.of(class_1794::method_36987, class_1794.method_36988(ModBlocks.EXOTEL_FARMLAND.get().method_9564())));
        map.put(ModBlocks.EXOTEL_GRASS_BLUE.get(), Pair.of(class_1794::method_36987, class_1794.method_36988(ModBlocks.EXOTEL_FARMLAND.get().method_9564())));
        map.put(ModBlocks.EXOTEL_GRASS_ORANGE.get(), Pair.of(class_1794::method_36987, class_1794.method_36988(ModBlocks.EXOTEL_FARMLAND.get().method_9564())));
        map.put(ModBlocks.EXOTEL_GRASS_PURPLE.get(), Pair.of(class_1794::method_36987, class_1794.method_36988(ModBlocks.EXOTEL_FARMLAND.get().method_9564())));
        map.put(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK.get(), Pair.of(class_1794::method_36987, class_1794.method_36988(ModBlocks.EXOTEL_FARMLAND.get().method_9564())));
        map.put(ModBlocks.EXOTEL_DIRT_PATH.get(), Pair.of(class_1794::method_36987, class_1794.method_36988(ModBlocks.EXOTEL_FARMLAND.get().method_9564())));
    });

    /**
     * Uses the same six keys and predicate, but the second element is the farmland state itself
     * rather than a consumer. tillables() does not merge this map.
     */
    public static final Map<class_2248, Pair<Predicate<class_1838>, class_2680>> TILLABLES_FORGE = class_156.method_654(new IdentityHashMap<>(), (map) -> {
        map.put(ModBlocks.EXOTEL_DIRT.get(), Pair.of(class_1794::method_36987, ModBlocks.EXOTEL_FARMLAND.get().method_9564()));
        map.put(ModBlocks.EXOTEL_GRASS_BLUE.get(), Pair.of(class_1794::method_36987, ModBlocks.EXOTEL_FARMLAND.get().method_9564()));
        map.put(ModBlocks.EXOTEL_GRASS_ORANGE.get(), Pair.of(class_1794::method_36987, ModBlocks.EXOTEL_FARMLAND.get().method_9564()));
        map.put(ModBlocks.EXOTEL_GRASS_PURPLE.get(), Pair.of(class_1794::method_36987, ModBlocks.EXOTEL_FARMLAND.get().method_9564()));
        map.put(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK.get(), Pair.of(class_1794::method_36987, ModBlocks.EXOTEL_FARMLAND.get().method_9564()));
        map.put(ModBlocks.EXOTEL_DIRT_PATH.get(), Pair.of(class_1794::method_36987, ModBlocks.EXOTEL_FARMLAND.get().method_9564()));
    });

    public static void tillables() {
        ExotelcraftConstants.LOG.debug("Exotelcraft: Adding tillables...");
        Map<class_2248, Pair<Predicate<class_1838>, Consumer<class_1838>>> tillables = new IdentityHashMap<>(HoeItemAccessor.getTILLABLES());
        // putAll overwrites any existing entry for the same block, so the mod's pairs take
        // precedence over values already present. Calling tillables() again leaves the same
        // result.
        tillables.putAll(TILLABLES);
        HoeItemAccessor.setTILLABLES(tillables);
        Exotelcraft.log("Added tillables!");
    }
}
