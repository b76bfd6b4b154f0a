/*
 * Registers, through two Forge deferred registers under the exotelcraft namespace, a POI for the
 * exotel composter, a POI for the exotel portal and a farmer profession tied to the composter POI.
 * fillTradeData then fills that profession's five-level trade table. It calls EXOTEL_FARMER.get(),
 * so it must run only after the deferred registers have filled their entries.
 */
package net.dorrotix.exotelcraft.villager;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModForgeProfessionsAndPois {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "exotelcraft");

    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "exotelcraft");

    /**
     * The POI matches the states listed by the composter block's m_49965_().m_61056_(); the two
     * numbers are the ticket count and the search range.
     */
    public static final RegistryObject<PoiType> EXOTEL_COMPOSTER_POI = POI_TYPES.register("exotel_composter_poi",
            () -> new PoiType(ImmutableSet.copyOf(ModBlocks.EXOTEL_COMPOSTER.get().m_49965_().m_61056_()), 1, 1));

    /**
     * Unlike the composter, this block comes from the forge ModBlocks as a plain field, so it is
     * read without get(); it gives zero tickets.
     */
    public static final RegistryObject<PoiType> EXOTEL_PORTAL = POI_TYPES.register("exotel_portal",
            () -> new PoiType(ImmutableSet.copyOf(net.dorrotix.exotelcraft.block.forge.ModBlocks.EXOTEL_PORTAL.m_49965_().m_61056_()), 0, 1));

    /**
     * Both predicates accept only a holder whose m_203334_() equals the composter POI, and they
     * call get() when tested, not when the profession is built.
     */
    public static final Supplier<VillagerProfession> EXOTEL_FARMER = registerProfession("exotel_farmer",
            () -> new VillagerProfession("exotel_farmer", holder -> holder.m_203334_().equals(EXOTEL_COMPOSTER_POI.get()),
                    holder -> holder.m_203334_().equals(EXOTEL_COMPOSTER_POI.get()), ImmutableSet.of(), ImmutableSet.of(),
                    SoundEvents.f_12567_));

    public static Supplier<VillagerProfession> registerProfession(String name, Supplier<VillagerProfession> profession) {
        return VILLAGER_PROFESSIONS.register(name, profession);
    }

    public static void fillTradeData() {

        // EmeraldForItems(item, count, maxUses, xp) pays one emerald for count items, and
        // ItemsForEmeralds(item, emeralds, count, maxUses, xp) sells count items. Level 1 takes 40
        // flonre plants per emerald and sells one alpha rose for 2 emeralds, each 16 times for 2
        // xp.
        VillagerTrades.ItemListing[] Level1 = {
                new VillagerTrades.EmeraldForItems(ModBlocks.FLONRE_PLANT.get(), 40, 16 , 2),
                new VillagerTrades.ItemsForEmeralds(AlphaBlocks.ALPHA_ROSE.get(), 2, 1, 16 , 2)
        };
        VillagerTrades.ItemListing[] Level2 = {
                new VillagerTrades.EmeraldForItems(ModBlocks.BLOGRE_SAPLING.get(), 32, 16 , 2),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.WILD_CHERRY_SAPLING.get(), 3, 1, 16 , 2)
        };
        VillagerTrades.ItemListing[] Level3 = {
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_HOE.get(), 4 , 1, 16, 5),
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_SHOVEL.get(), 3 , 1, 16, 5)
        };
        VillagerTrades.ItemListing[] Level4 = {
                new VillagerTrades.EmeraldForItems(ModItems.FLONRE_MILK.get(), 1, 3, 10),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.SHADOW_CACTUS.get(), 3, 1, 16, 15)
        };
        VillagerTrades.ItemListing[] Level5 = {
                new VillagerTrades.ItemsForEmeralds(ModItems.PIECE_OF_PIGLIN_STATUE.get(), 5 , 3, 16, 2)
        };
        // Keys 1 to 5 are the villager levels, and the table is stored in f_35627_ under the
        // farmer profession.
        VillagerTrades.f_35627_.put(EXOTEL_FARMER.get(), toIntMap(ImmutableMap.of(1, Level1, 2, Level2, 3, Level3, 4, Level4, 5, Level5)));
    }

    private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> map) {
        // Copies the boxed Integer keys into a fastutil map keyed by primitive int.
        return new Int2ObjectOpenHashMap(map);
    }

    public static void registerPOIs() {
        Exotelcraft.log("Registered Poi's");
    }
}
