/*
 * Adds a villager profession tied to a point of interest built from the exotel composter block,
 * and fills that profession's trades for levels one to five. The static fields register the POI
 * first and then the profession, whose job-site predicates compare holders against that POI field
 * when they are evaluated. fillTradeData is separate from class initialization and writes the
 * trade table into the shared VillagerTrades.TRADES map, keyed by the profession object.
 */
package net.dorrotix.exotelcraft.villager;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.level.block.Block;

public class ModFabricProfessions {
    public static final PoiType EXOTEL_FARMER_POI = registerPOI("exotel_farmer", ModBlocks.EXOTEL_COMPOSTER);
    /**
     * The key uses the same exotel_farmer id under which registerPOI stores the POI.
     */
    public static final VillagerProfession EXOTEL_FARMER = registerProfession("exotel_farmer", ResourceKey.create(BuiltInRegistries.POINT_OF_INTEREST_TYPE.key(), new ResourceLocation("exotelcraft", "exotel_farmer")));

    public static VillagerProfession registerProfession(String name, ResourceKey<PoiType> poi) {
        // Both the held and the acquirable job-site predicates match only holders whose value
        // equals EXOTEL_FARMER_POI. The two empty sets mean no requested items and no secondary
        // POI blocks.
        return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, new ResourceLocation("exotelcraft", name), new VillagerProfession("exotel_farmer", typeHolder -> typeHolder.value().equals(EXOTEL_FARMER_POI), typeHolder -> typeHolder.value().equals(EXOTEL_FARMER_POI), ImmutableSet.of(), ImmutableSet.of(), SoundEvents.VILLAGER_WORK_FARMER));
    }
    public static PoiType registerPOI(String name, Block block) {
        // Every block state of the block counts as this POI, with a ticket count of 1 and a search
        // distance of 1.
        return PointOfInterestHelper.register(new ResourceLocation("exotelcraft", name), 1, 1, ImmutableSet.copyOf(block.getStateDefinition().getPossibleStates()));
    }

    public static void registerVillagers(){
    }
    public static void fillTradeData() {
        // EmeraldForItems takes the item, the item cost, the maximum uses and the villager xp;
        // here 40 flonre plants buy one emerald, up to 16 times, for 2 xp. ItemsForEmeralds takes
        // the item, the emerald cost, the item count, the uses and the xp; here the rose costs 2
        // emeralds.
        VillagerTrades.ItemListing[] Level1 = new VillagerTrades.ItemListing[]{
                new VillagerTrades.EmeraldForItems(ModBlocks.FLONRE_PLANT, 40, 16, 2),
                new VillagerTrades.ItemsForEmeralds(AlphaBlocks.ALPHA_ROSE, 2, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level2 = new VillagerTrades.ItemListing[]{
                new VillagerTrades.EmeraldForItems(ModBlocks.BLOGRE_SAPLING, 32, 16, 2),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.WILD_CHERRY_SAPLING, 3, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level3 = new VillagerTrades.ItemListing[]{
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_HOE, 4, 1, 16, 5),
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_SHOVEL, 3, 1, 16, 5)
        };
        // The milk trade takes 1 bucket per emerald but allows only 3 uses, at 10 xp each.
        VillagerTrades.ItemListing[] Level4 = new VillagerTrades.ItemListing[]{
                new VillagerTrades.EmeraldForItems(ModItems.FLONRE_MILK_BUCKET, 1, 3, 10),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.SHADOW_CACTUS, 3, 1, 16, 15)
        };
        // Sells 3 statue pieces for 5 emeralds, up to 16 times.
        VillagerTrades.ItemListing[] Level5 = new VillagerTrades.ItemListing[]{
                new VillagerTrades.ItemsForEmeralds(ModItems.PIECE_OF_PIGLIN_STATUE, 5,3, 16, 2)
        };
        // Keys 1 to 5 are the villager levels, and put replaces any earlier table for this
        // profession.
        VillagerTrades.TRADES.put(EXOTEL_FARMER, toIntMap(ImmutableMap.of(1, Level1, 2, Level2, 3, Level3, 4, Level4, 5, Level5)));
    }
    private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> shorts) {
        // Copies the boxed map into the fastutil int-keyed map type that TRADES stores.
        return new Int2ObjectOpenHashMap<>(shorts);
    }
}
