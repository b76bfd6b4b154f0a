/*
 * Declares a villager profession tied to a point of interest built from the mod's composter block,
 * and fills in its five-tier trade table. Both registrations go through RegistrationProvider with
 * suppliers, so construction is deferred; the profession supplier reads EXOTEL_FARMER_POI's
 * resource key, so that field has to be declared first. fillTradeData calls get() on registry
 * objects and writes into VillagerTrades, so it must run after registration. Calling the empty
 * loadClass forces class initialization, which runs the static field initializers that submit both
 * registrations.
 */
package net.dorrotix.exotelcraft.poi;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.dorrotix.exotelcraft.item.ModItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only static state; the two providers share the "exotelcraft" namespace and are created before
 * the fields below use them.
 */
public class PoisAndProfessions {
    private static final RegistrationProvider<PoiType> PROVIDER_POI = RegistrationProvider.get(Registries.f_256805_, "exotelcraft");
    private static final RegistrationProvider<VillagerProfession> PROVIDER_PROFESSION = RegistrationProvider.get(Registries.f_256749_, "exotelcraft");

    /**
     * One ticket with a valid range of 1 means each composter can be claimed as a job site by a
     * single villager at a time.
     */
    public static final RegistryObject<PoiType> EXOTEL_FARMER_POI = createPoiType("exotel_farmer_poi",
            () -> new PoiType(getBlockStates(ModBlocks.EXOTEL_COMPOSTER.get()), 1, 1));

    /**
     * The profession name passed in already carries the namespace prefix, unlike the registry id
     * "exotel_farmer".
     */
    public static final RegistryObject<VillagerProfession> EXOTEL_FARMER = createVillagerProfession("exotel_farmer",
            () -> registerProfession("exotelcraft:exotel_farmer", EXOTEL_FARMER_POI.getResourceKey(), SoundEvents.f_12567_));

    /**
     * Trades are built fresh on each call and keyed by villager level 1 to 5. EmeraldForItems
     * takes item, item count, max uses and XP, so FLONRE_PLANT means 40 plants for one emerald, 16
     * times, for 2 XP. ItemsForEmeralds takes item, emerald cost, item count, max uses and XP, so
     * the rose costs 2 emeralds for 1 rose.
     */
    public static void fillTradeData(){
        VillagerTrades.ItemListing[] Level1 = new VillagerTrades.ItemListing[] {
                new VillagerTrades.EmeraldForItems(ModBlocks.FLONRE_PLANT.get(), 40, 16, 2),
                new VillagerTrades.ItemsForEmeralds(AlphaBlocks.ALPHA_ROSE.get(), 2, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level2 = new VillagerTrades.ItemListing[] {
                new VillagerTrades.EmeraldForItems(ModBlocks.BLOGRE_SAPLING.get(), 32, 16, 2),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.WILD_CHERRY_SAPLING.get(), 3, 1, 16, 2)
        };
        VillagerTrades.ItemListing[] Level3 = new VillagerTrades.ItemListing[] {
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_HOE.get(), 4, 1, 16, 5),
                new VillagerTrades.ItemsForEmeralds(ModItems.OPAL_SHOVEL.get(), 3, 1, 16, 5),
        };
        // The milk trade buys one milk per emerald but allows only 3 uses, and it gives 10 XP,
        // more than the lower tiers.
        VillagerTrades.ItemListing[] Level4 = new VillagerTrades.ItemListing[] {
                new VillagerTrades.EmeraldForItems(ModItems.FLONRE_MILK.get(), 1, 3, 10),
                new VillagerTrades.ItemsForEmeralds(ModBlocks.SHADOW_CACTUS.get(), 3, 1, 16, 15),
        };
        // Level 5 sells 3 statue pieces for 5 emeralds, 16 times, for 2 XP each.
        VillagerTrades.ItemListing[] Level5 = new VillagerTrades.ItemListing[] {
                new VillagerTrades.ItemsForEmeralds(ModItems.PIECE_OF_PIGLIN_STATUE.get(), 5, 3, 16, 2),
        };
        // Map.put replaces any earlier entry for this profession, so a repeated call swaps in the
        // new table instead of adding a second one.
        VillagerTrades.f_35627_.put(EXOTEL_FARMER.get(), toIntMap(ImmutableMap.of(1, Level1, 2, Level2, 3, Level3, 4, Level4, 5, Level5)));
    }

    /**
     * Copies the boxed-key map into a fastutil int-keyed map, the type the trades table expects
     * for its per-level listings.
     */
    private static Int2ObjectMap<VillagerTrades.ItemListing[]> toIntMap(ImmutableMap<Integer, VillagerTrades.ItemListing[]> map) {
        return new Int2ObjectOpenHashMap<>(map);
    }

    /**
     * Public, unlike the profession helper, so other code can register POI types through the same
     * provider.
     */
    public static RegistryObject<PoiType> createPoiType(String id, Supplier<PoiType> poiType) {
        return PROVIDER_POI.register(id, poiType);
    }

    private static <VP extends VillagerProfession> RegistryObject<VP> createVillagerProfession(String id, Supplier<VP> villagerProfession) {
        return PROVIDER_PROFESSION.register(id, villagerProfession);
    }

    /**
     * Both predicates are built from the same key, so the primary and secondary job-site tests
     * accept exactly the same POI holders.
     */
    private static VillagerProfession registerProfession(String name, ResourceKey<PoiType> heldJobSite, @Nullable SoundEvent sound) {
        return registerProfession(name, (holder) -> {
            return holder.m_203565_(heldJobSite);
        }, (holder) -> {
            return holder.m_203565_(heldJobSite);
        }, sound);
    }

    /**
     * Fills in empty sets for requested items and secondary POI blocks, so this profession neither
     * asks for items nor uses extra work blocks.
     */
    private static VillagerProfession registerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> secondaryJobSite, @Nullable SoundEvent sound) {
        return registerProfession(name, heldJobSite, secondaryJobSite, ImmutableSet.of(), ImmutableSet.of(), sound);
    }

    private static VillagerProfession registerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> secondaryJobSite, ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, @Nullable SoundEvent sound) {
        // Only builds the object; the registration itself happens through the supplier handed to
        // PROVIDER_PROFESSION.
        return new VillagerProfession(name, heldJobSite, secondaryJobSite, requestedItems, secondaryPoi, sound);
    }

    /**
     * Gives the PoiType an immutable copy of the block's state collection; duplicates collapse and
     * later changes to the source do not reach it.
     */
    private static Set<BlockState> getBlockStates(Block block) {
        return ImmutableSet.copyOf(block.m_49965_().m_61056_());
    }

    /**
     * Empty on purpose: calling it only triggers static initialization of this class, so the
     * registrations above happen before registries freeze.
     */
    public static void loadClass(){}
}
