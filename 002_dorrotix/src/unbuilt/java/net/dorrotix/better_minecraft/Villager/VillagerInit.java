/*
 * Registers a custom villager workstation and profession with Forge, then attaches their trades.
 * Two deferred registers under the better_minecraft namespace hold a point-of-interest type built
 * from the EXOTEL_COMPOSTER block and a profession that looks that type up through its
 * RegistryObject. Once registration has happened, registerPOIs passes the POI type to PoiType's
 * registerBlockStates through reflection. fillTradeData then stores five trade tiers for the
 * profession in VillagerTrades.f_35627_. Both methods call get() on registry objects, so they can
 * only run after the registers have been filled.
 */
package net.dorrotix.better_minecraft.Villager;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.reflect.InvocationTargetException;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.item.ModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VillagerInit {
    /**
     * A DeferredRegister creates its entries only after it is attached to an event bus, so every
     * RegistryObject below stays empty until then.
     */
    public static final DeferredRegister<PoiType> POINT_OF_INTEREST_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "better_minecraft");
    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.PROFESSIONS, "better_minecraft");

    /**
     * The supplier runs at registration time, so ModBlocks.EXOTEL_COMPOSTER must already be
     * registered when it runs. The block is passed through PoiType.m_27372_, and the two trailing
     * arguments are both 1.
     */
    public static final RegistryObject<PoiType> EXOTEL_FARMER_POI = POINT_OF_INTEREST_TYPES.register("exotel_farmer",
            () -> new PoiType("exotel_farmer",
                    PoiType.m_27372_((Block) ModBlocks.EXOTEL_COMPOSTER.get()), 1, 1));

    /**
     * This supplier calls EXOTEL_FARMER_POI.get(), so the POI register must be processed before
     * the profession register. The two ImmutableSet.of() arguments are empty.
     */
    public static final RegistryObject<VillagerProfession> EXOTEL_FARMER = VILLAGER_PROFESSIONS.register("exotel_farmer",
            () -> new VillagerProfession("exotel_farmer", EXOTEL_FARMER_POI.get(),
                    ImmutableSet.of(), ImmutableSet.of(), SoundEvents.f_12567_));

    public static void registerPOIs() {
        try {
            // registerBlockStates is looked up as a static method, which is why invoke gets a null
            // target. Access errors and exceptions thrown inside it are printed, and startup
            // continues.
            ObfuscationReflectionHelper.findMethod(PoiType.class, "registerBlockStates", PoiType.class).invoke(null, EXOTEL_FARMER_POI.get());
        } catch (InvocationTargetException | IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }
    public static void fillTradeData() {
        VillagerTrades.ItemListing[] Level1 = {
                new VillagerTrades.EmeraldForItems((ItemLike) ModBlocks.FLONRE_PLANT.get(), 40, 16, 2),
                new VillagerTrades.ItemsForEmeralds((Block) ModBlocks.ALFA_ROSE.get(), 2, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level2 = {
                new VillagerTrades.EmeraldForItems((ItemLike) ModBlocks.BLOGRE_SAPLING.get(), 32, 16, 2),
                new VillagerTrades.ItemsForEmeralds((Block) ModBlocks.CHERRY_SAPLING.get(), 3, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level3 = {
                new VillagerTrades.ItemsForEmeralds((Item) ModItems.OPAL_HOE.get(), 4, 1, 16, 5),
                new VillagerTrades.ItemsForEmeralds((Item) ModItems.OPAL_SHOVEL.get(), 3, 1, 16, 5),
        };
        VillagerTrades.ItemListing[] Level4 = {
                new VillagerTrades.EmeraldForItems((ItemLike) ModItems.FLONRE_MILK.get(), 1, 3, 10),
                new VillagerTrades.ItemsForEmeralds((Block) ModBlocks.SHADOW_CACTUS.get(), 3, 1, 16, 15)
        };
        VillagerTrades.ItemListing[] Level5 = {
                new VillagerTrades.ItemsForEmeralds((Item) ModItems.PIECE_OF_PIGLIN_STATUE.get(), 5, 3, 16, 2),
        };
        // Keys 1 to 5 map to the tier arrays above. Because put replaces any trade map already
        // stored for EXOTEL_FARMER, calling this again resets the trades instead of appending to
        // them.
        VillagerTrades.f_35627_.put(EXOTEL_FARMER.get(), toIntMap(ImmutableMap.of(1, Level1, 2, Level2, 3, Level3, 4, Level4, 5, Level5)));
    }

    /**
     * Copies the Integer-keyed map into a fastutil int-keyed map, the value type that f_35627_
     * holds for each profession.
     */
    private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> trades) {
        return new Int2ObjectOpenHashMap<>(trades);
    }
}
