/*
 * Defines which of this mod's soil blocks a hoe can till, and into which farmland. The same pairs
 * are kept in two tables of ten blocks each. The first pairs each block with a check and an action
 * that sets the new block state. The second pairs each block with the same check and the bare
 * target state. On Fabric, tillables merges the first table into a copy of the vanilla hoe table
 * and writes it back through a mixin accessor. On any other platform name it does nothing.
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
import net.dorrotix.exotelcraft.platform.Services;
import net.minecraft.Util;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ExotelcraftHoeables {
    /**
     * Each value pairs HoeItem.onlyIfAirAbove, which lets tilling go ahead only when the block
     * above is air, with HoeItem.changeIntoState, which builds an action that replaces the clicked
     * block with the given farmland state.
     */
    public static final Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> TILLABLES = Util.make(new IdentityHashMap<>(), (map4) -> {
        map4.put(ModBlocks.EXOTEL_DIRT, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.EXOTEL_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.EXOTEL_GRASS_BLUE, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.EXOTEL_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.EXOTEL_GRASS_ORANGE, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.EXOTEL_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.EXOTEL_GRASS_PURPLE, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.EXOTEL_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.EXOTEL_FARMLAND.defaultBlockState())));
        // Path blocks are included so a flattened path can still be tilled: the exotel path
        // becomes exotel farmland, and later the poison path becomes poison farmland.
        map4.put(ModBlocks.EXOTEL_DIRT_PATH, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.EXOTEL_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.TERREDEPOMME, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.POISON_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.PEELGRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.POISON_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.CORRUPTED_PEELGRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.POISON_FARMLAND.defaultBlockState())));
        map4.put(ModBlocks.POISON_PATH, Pair.of(HoeItem::onlyIfAirAbove, HoeItem.changeIntoState(ModBlocks.POISON_FARMLAND.defaultBlockState())));
    });

    /**
     * This table holds the same ten keys and checks as TILLABLES, but each value stores the
     * resulting farmland state itself rather than an action that applies it.
     */
    public static final Map<Block, Pair<Predicate<UseOnContext>, BlockState>> TILLABLES_FORGE = Util.make(new IdentityHashMap<>(), (map4)->{
        map4.put(ModBlocks.EXOTEL_DIRT, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.EXOTEL_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.EXOTEL_GRASS_BLUE, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.EXOTEL_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.EXOTEL_GRASS_ORANGE, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.EXOTEL_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.EXOTEL_GRASS_PURPLE, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.EXOTEL_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.EXOTEL_ALPHA_GRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.EXOTEL_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.EXOTEL_DIRT_PATH, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.EXOTEL_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.TERREDEPOMME, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.POISON_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.PEELGRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.POISON_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.CORRUPTED_PEELGRASS_BLOCK, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.POISON_FARMLAND.defaultBlockState()));
        map4.put(ModBlocks.POISON_PATH, Pair.of(HoeItem::onlyIfAirAbove, ModBlocks.POISON_FARMLAND.defaultBlockState()));
    });
    public static void tillables() {
        // The comparison is exact and case-sensitive, so only the platform name "Fabric" takes
        // this path.
        if(Services.PLATFORM.getPlatformName().equals("Fabric"))
        {
            ExotelcraftConstants.LOG.debug("Exotelcraft: Adding tillables...");
            // The vanilla table is copied rather than edited in place. putAll then overwrites any
            // existing entry for the same block with this mod's entry, and a repeated call simply
            // re-puts identical entries.
            Map<Block, Pair<Predicate<UseOnContext>, Consumer<UseOnContext>>> tillables = new IdentityHashMap<>(HoeItemAccessor.getTILLABLES());
            tillables.putAll(TILLABLES);
            HoeItemAccessor.setTILLABLES(tillables);
            Exotelcraft.log("Added tillables!");
        }
    }

}
