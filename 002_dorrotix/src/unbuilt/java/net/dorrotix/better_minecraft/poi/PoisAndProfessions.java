/*
 * Registers two point-of-interest types and a villager profession through Forge deferred
 * registers. It then offers two static steps that need those entries to exist. registerPOIs passes
 * each PoiType to PoiType's registerBlockStates by reflection, and fillTradeData installs five
 * trade levels for the profession. Both steps call get() on registry objects, so they must run
 * after registration.
 */
package net.dorrotix.better_minecraft.poi;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.item.ModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PoisAndProfessions {
    public static final DeferredRegister<PoiType> POINT_OF_INTEREST_TYPES = DeferredRegister.create(ForgeRegistries.POI_TYPES, "better_minecraft");
    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS = DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "better_minecraft");

    /**
     * Matches the block states of EXOTEL_PORTAL, with 0 and 1 as the remaining constructor
     * arguments. EXOTEL_FARMER_POI below differs only in passing 1 as the second argument.
     */
    public static final RegistryObject<PoiType> EXOTEL_PORTAL = POINT_OF_INTEREST_TYPES.register("exotel_portal", () ->
            new PoiType(getBlockStates(ModBlocks.EXOTEL_PORTAL.get()),0, 1));

    public static final RegistryObject<PoiType> EXOTEL_FARMER_POI = POINT_OF_INTEREST_TYPES.register("exotel_farmer_poi", () ->
            new PoiType(getBlockStates(ModBlocks.EXOTEL_COMPOSTER.get()),1, 1));

    /**
     * Both predicates compare the holder's value with EXOTEL_FARMER_POI.get() by reference each
     * time they run, so each matches only that exact PoiType instance. The two item sets are
     * empty.
     */
    public static final RegistryObject<VillagerProfession> EXOTEL_FARMER = VILLAGER_PROFESSIONS.register("exotel_farmer", () ->
            new VillagerProfession("exotel_farmer", x -> x.get() == EXOTEL_FARMER_POI.get(), x -> x.get() == EXOTEL_FARMER_POI.get(),
                    ImmutableSet.of(), ImmutableSet.of(), SoundEvents.f_12567_));

    /**
     * The method is looked up by name and invoked with a null receiver, which requires it to be
     * static. Either caught exception is printed and swallowed, so a failure on the first call
     * also skips the second, and no error reaches the caller.
     */
    public static void registerPOIs() {
        try {
            // registerBlockStates takes a single PoiType, so it is called once per type
            ObfuscationReflectionHelper.findMethod(PoiType.class, "registerBlockStates", PoiType.class).invoke(null, EXOTEL_FARMER_POI.get());
            ObfuscationReflectionHelper.findMethod(PoiType.class, "registerBlockStates", PoiType.class).invoke(null, EXOTEL_PORTAL.get());
        } catch (InvocationTargetException | IllegalAccessException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * ImmutableSet.copyOf drops any duplicates and returns a set that cannot be changed later.
     */
    private static Set<BlockState> getBlockStates(Block block) {
        return ImmutableSet.copyOf(block.m_49965_().m_61056_());
    }

    public static void fillTradeData() {
        // EmeraldForItems takes item, count, uses and experience: here 40 FLONRE_PLANT buy one
        // emerald, up to 16 times, for 2 experience. ItemsForEmeralds adds a count sold, so one
        // ALFA_ROSE costs 2 emeralds, again with 16 uses and 2 experience.
        VillagerTrades.ItemListing[] Level1 = {
                new VillagerTrades.EmeraldForItems(ModBlocks.FLONRE_PLANT.get(), 40, 16, 2),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.ALFA_ROSE.get(), 2, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level2 = {
                new VillagerTrades.EmeraldForItems(ModBlocks.BLOGRE_SAPLING.get(), 32, 16, 2),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.CHERRY_SAPLING.get(), 3, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level3 = {
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_HOE.get(), 4, 1, 16, 5),
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_SHOVEL.get(), 3, 1, 16, 5)
        };
        // FLONRE_MILK is bought one at a time but only 3 times per stock, for 10 experience.
        VillagerTrades.ItemListing[] Level4 = {
                new VillagerTrades.EmeraldForItems(ModItems.FLONRE_MILK.get(), 1, 3, 10),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.SHADOW_CACTUS.get(), 3, 1, 16, 15)
        };
        VillagerTrades.ItemListing[] Level5 = {
                new VillagerTrades.ItemsForEmeralds(ModItems.PIECE_OF_PIGLIN_STATUE.get(), 5, 3, 16, 2)
        };

        // Keys 1 to 5 map to the arrays above. put replaces any trades already stored for
        // EXOTEL_FARMER, so calling this twice still leaves a single set.
        VillagerTrades.f_35627_.put(EXOTEL_FARMER.get(), toIntMap(ImmutableMap.of(1, Level1, 2, Level2, 3, Level3, 4, Level4, 5, Level5)));
    }

    /**
     * Copies the boxed-key map into a mutable fastutil map with primitive int keys, the map type
     * that the put above accepts.
     */
    private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> map) {
        return new Int2ObjectOpenHashMap<>(map);
    }

}
