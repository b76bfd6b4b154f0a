/*
 * Builds the resource keys for two villager professions and their trade sets, then registers both
 * professions. The static initializer first fills a 13-entry string table and then turns its
 * entries into keys. Entry 0 is the namespace for the farmer profession and farmer trade sets,
 * while DEFAULT_PROFESSION and its trade sets use the default namespace. registerAll passes each
 * profession key, a job-site POI key, a work sound and a level-to-trade-set table down a chain of
 * helpers that ends in createProfession, which makes the actual Registry.register call.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.AbstractInt2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.trading.TradeSet;

import org.jspecify.annotations.Nullable;

public class VillagerProfessionRegistry {
    /**
     * Both profession keys are assigned only in the static initializer, after the string table is
     * filled.
     */
    public static final ResourceKey<VillagerProfession> FARMER_PROFESSION;
    public static final ResourceKey<VillagerProfession> DEFAULT_PROFESSION;

    /**
     * Farmer trade-set keys for levels 1 to 5, in the namespace from entry 0; registerAll pairs
     * each one with its level number.
     */
    public static final ResourceKey<TradeSet> FARMER_TRADES_NOVICE;
    public static final ResourceKey<TradeSet> FARMER_TRADES_APPRENTICE;
    public static final ResourceKey<TradeSet> FARMER_TRADES_JOURNEYMAN;
    public static final ResourceKey<TradeSet> FARMER_TRADES_EXPERT;
    public static final ResourceKey<TradeSet> FARMER_TRADES_MASTER;
    /**
     * Trade-set keys for levels 1 to 5 of DEFAULT_PROFESSION, created in the default namespace
     * rather than the table's namespace.
     */
    public static final ResourceKey<TradeSet> PROFESSION_TRADES_NOVICE;
    public static final ResourceKey<TradeSet> PROFESSION_TRADES_APPRENTICE;
    public static final ResourceKey<TradeSet> PROFESSION_TRADES_JOURNEYMAN;
    public static final ResourceKey<TradeSet> PROFESSION_TRADES_EXPERT;
    public static final ResourceKey<TradeSet> PROFESSION_TRADES_MASTER;

    /**
     * Reads encodedStrings[0] as the namespace, so it can only run after initStringTable has
     * filled the table; before that the array is null.
     */
    private static ResourceKey<VillagerProfession> createProfessionKey(String id) {
        return ResourceKey.create(
                Registries.VILLAGER_PROFESSION,
                Identifier.fromNamespaceAndPath(encodedStrings[0], id)
        );
    }
    /**
     * Unlike createProfessionKey, this ignores the string table's namespace and uses the default
     * one.
     */
    private static ResourceKey<VillagerProfession> createDefaultProfessionKey(String id) {
        return ResourceKey.create(
                Registries.VILLAGER_PROFESSION,
                Identifier.withDefaultNamespace(id)
        );
    }

    /**
     * Has the same ordering rule as createProfessionKey, because it also reads encodedStrings[0].
     */
    private static ResourceKey<TradeSet> createTradeSetKey(String id) {
        return ResourceKey.create(
                Registries.TRADE_SET,
                Identifier.fromNamespaceAndPath(encodedStrings[0], id)
        );
    }

    /**
     * Uses the default namespace for the trade set, matching createDefaultProfessionKey.
     */
    private static ResourceKey<TradeSet> createDefaultTradeSetKey(String id) {
        return ResourceKey.create(
                Registries.TRADE_SET,
                Identifier.withDefaultNamespace(id)
        );
    }

    /**
     * Registers both professions into the built-in registry, so each call repeats the registration
     * of the same two keys.
     */
    public static void registerAll() {
        // The farmer profession holds and acquires only the POI keyed by
        // ModPoiTypes.vanillaPoiKeyB and plays the farmer work sound.
        registerProfessionWithPoi(
                BuiltInRegistries.VILLAGER_PROFESSION,
                FARMER_PROFESSION,
                ModPoiTypes.vanillaPoiKeyB,
                SoundEvents.VILLAGER_WORK_FARMER,
                ofEntries(
                        entry(1, FARMER_TRADES_NOVICE),
                        entry(2, FARMER_TRADES_APPRENTICE),
                        entry(3, FARMER_TRADES_JOURNEYMAN),
                        entry(4, FARMER_TRADES_EXPERT),
                        entry(5, FARMER_TRADES_MASTER)
                )
        );

        // DEFAULT_PROFESSION is tied to lodestone POIs and uses the pillager ambient sound as its
        // work sound.
        registerProfessionWithPoi(
                BuiltInRegistries.VILLAGER_PROFESSION,
                DEFAULT_PROFESSION,
                PoiTypes.LODESTONE,
                SoundEvents.PILLAGER_AMBIENT,
                ofEntries(
                        entry(1, PROFESSION_TRADES_NOVICE),
                        entry(2, PROFESSION_TRADES_APPRENTICE),
                        entry(3, PROFESSION_TRADES_JOURNEYMAN),
                        entry(4, PROFESSION_TRADES_EXPERT),
                        entry(5, PROFESSION_TRADES_MASTER)
                )
        );
    }

    // The level-to-trade-set table, in the order given; fastutil here has no Int2ObjectMap.ofEntries.
    @SafeVarargs
    private static <V> Int2ObjectMap<V> ofEntries(Int2ObjectMap.Entry<V>... entries) {
        // The array map is sized to the entry count and keeps insertion order. A repeated key
        // replaces the earlier value, so entry(1, A), entry(1, B) yields {1=B}.
        Int2ObjectMap<V> map = new Int2ObjectArrayMap<>(entries.length);
        for (Int2ObjectMap.Entry<V> entry : entries) {
            map.put(entry.getIntKey(), entry.getValue());
        }
        // The returned view throws UnsupportedOperationException on put, so trade tables cannot
        // change after registration.
        return Int2ObjectMaps.unmodifiable(map);
    }

    private static <V> Int2ObjectMap.Entry<V> entry(int key, V value) {
        return new AbstractInt2ObjectMap.BasicEntry<>(key, value);
    }

    /**
     * Both job-site predicates test the same key, so a villager with this profession only holds
     * and only acquires that one POI type.
     */
    private static VillagerProfession registerProfessionWithPoi(
            Registry<VillagerProfession> registry,
            ResourceKey<VillagerProfession> key,
            ResourceKey<PoiType> poiType,
            @Nullable SoundEvent workSound,
            Int2ObjectMap<ResourceKey<TradeSet>> tradeSets) {

        return registerProfessionWithPredicates(
                registry,
                key,
                poiTypeEntry -> poiTypeEntry.is(poiType),
                poiTypeEntry -> poiTypeEntry.is(poiType),
                workSound,
                tradeSets
        );
    }

    /**
     * The caller supplies both predicates, and the profession gets no requested items, no
     * secondary job-site blocks and no trades.
     */
    private static VillagerProfession registerSimpleProfession(
            Registry<VillagerProfession> registry,
            ResourceKey<VillagerProfession> key,
            java.util.function.Predicate<Holder<PoiType>> heldJobSite,
            java.util.function.Predicate<Holder<PoiType>> acquirableJobSite,
            @Nullable SoundEvent workSound) {

        // The raw zero-length Entry array is cast to the generic type because Java cannot create a
        // generic array directly; ofEntries turns it into an empty unmodifiable map.
        return createProfession(
                registry,
                key,
                heldJobSite,
                acquirableJobSite,
                ImmutableSet.of(),
                ImmutableSet.of(),
                workSound,
                ofEntries(
                        (Int2ObjectMap.Entry<ResourceKey<TradeSet>>[]) new Int2ObjectMap.Entry[0]
                )
        );
    }

    /**
     * The predicates come from the caller, as in registerSimpleProfession, but here a trade table
     * is passed through; requested items and secondary job sites stay empty.
     */
    private static VillagerProfession registerProfessionWithPredicates(
            Registry<VillagerProfession> registry,
            ResourceKey<VillagerProfession> key,
            java.util.function.Predicate<Holder<PoiType>> heldJobSite,
            java.util.function.Predicate<Holder<PoiType>> acquirableJobSite,
            @Nullable SoundEvent workSound,
            Int2ObjectMap<ResourceKey<TradeSet>> tradeSets) {

        return createProfession(
                registry,
                key,
                heldJobSite,
                acquirableJobSite,
                ImmutableSet.of(),
                ImmutableSet.of(),
                workSound,
                tradeSets
        );
    }

    /**
     * Uses the same single-POI predicates as registerProfessionWithPoi, and also passes the
     * caller's requested items and secondary job-site blocks.
     */
    private static VillagerProfession registerProfessionWithItems(
            Registry<VillagerProfession> registry,
            ResourceKey<VillagerProfession> key,
            ResourceKey<PoiType> poiType,
            ImmutableSet<net.minecraft.world.item.Item> requestedItems,
            ImmutableSet<net.minecraft.world.level.block.Block> secondaryJobSiteBlocks,
            @Nullable SoundEvent workSound,
            Int2ObjectMap<ResourceKey<TradeSet>> tradeSets) {

        return createProfession(
                registry,
                key,
                poiTypeEntry -> poiTypeEntry.is(poiType),
                poiTypeEntry -> poiTypeEntry.is(poiType),
                requestedItems,
                secondaryJobSiteBlocks,
                workSound,
                tradeSets
        );
    }

    /**
     * The display name is a translatable component whose key is built from the profession key's
     * namespace and path. The new profession is registered under the given key and returned.
     */
    private static VillagerProfession createProfession(
            Registry<VillagerProfession> registry,
            ResourceKey<VillagerProfession> key,
            java.util.function.Predicate<Holder<PoiType>> heldJobSite,
            java.util.function.Predicate<Holder<PoiType>> acquirableJobSite,
            ImmutableSet<net.minecraft.world.item.Item> requestedItems,
            ImmutableSet<net.minecraft.world.level.block.Block> secondaryJobSiteBlocks,
            @Nullable SoundEvent workSound,
            Int2ObjectMap<ResourceKey<TradeSet>> tradeSets) {

        return Registry.register(
                registry,
                key,
                new VillagerProfession(
                        Component.translatable("" + key.identifier().getNamespace() + "" + key.identifier().getPath()),
                        heldJobSite,
                        acquirableJobSite,
                        requestedItems,
                        secondaryJobSiteBlocks,
                        workSound,
                        tradeSets
                )
        );
    }

    // Encoded string pool, decoded once when the class loads.
    private static String[] encodedStrings;

    // Decodes an encoded string literal in place.
    private static String decodeString(char[] encoded, long key, int seed) {
        // Uses the same per-char XOR scheme as decodeString in BackgroundContainerScreen and
        // rewrites the given array.
        int state = seed;

        for (int i = 0; i < encoded.length; i++) {
            encoded[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }

        return new String(encoded);
    }

    private static void fillStringTable() {

        // Entry 0 is the namespace, entries 1 and 2 are profession paths, and entries 3 to 12 are
        // trade-set paths, in the order the static initializer reads them.
        encodedStrings[0] = decodeString("".toCharArray(),
                0x99ab38c4d8d9e79dL ^ 0xad13fefa4ddf1635L, -1538428445);

        encodedStrings[1] = decodeString("".toCharArray(),
                0xbc48330247fe074aL ^ 0xaed5b733aa13abb1L, -1047081733);

        encodedStrings[2] = decodeString("".toCharArray(),
                0x1272e1877f85f2e1L ^ 0x8dcf79917085d287L, 1964787604);

        encodedStrings[3] = decodeString("".toCharArray(),
                0x18159b2688dbcf94L ^ 0x742efa4c33dc224eL, 852886214);

        encodedStrings[4] = decodeString("".toCharArray(),
                0x4e8e0fed9deb3482L ^ 0x92d2b36b3c78c318L, 2101534510);

        encodedStrings[5] = decodeString("".toCharArray(),
                0x69e418d4b9351abdL ^ 0x610196506303e5b4L, -447415940);

        encodedStrings[6] = decodeString("".toCharArray(),
                0x50c187105e921ab7L ^ 0x563f27ca4e552dd4L, -223474038);

        encodedStrings[7] = decodeString("".toCharArray(),
                0xc89508b795c5b926L ^ 0xaa304ef3cc2def40L, 2028822670);

        encodedStrings[8] = decodeString("".toCharArray(),
                0x46cdc2a113ad5706L ^ 0x723e4e8af8c20a73L, -1702938970);

        encodedStrings[9] = decodeString("".toCharArray(),
                0xf7ed54859e4c3654L ^ 0x1f7b123b5beb29ebL, -1889659330);

        encodedStrings[10] = decodeString("".toCharArray(),
                0x2055d33d89b590d0L ^ 0xa129300043316eb4L, 369086726);

        encodedStrings[11] = decodeString("".toCharArray(),
                0x74cd50833177bf8bL ^ 0x4714bbd6aea83e37L, 1455404583);

        encodedStrings[12] = decodeString("".toCharArray(),
                0x661495b1273397a3L ^ 0xf612c0382f587881L, 179829070);
    }

    private static void initStringTable() {
        // The size 13 covers indices 0 to 12 in fillStringTable; a new entry needs a larger array.
        encodedStrings = new String[13];
        fillStringTable();
    }

    static {
        // This must come before the key assignments, which read the table.
        initStringTable();

        FARMER_PROFESSION =
                createProfessionKey(encodedStrings[1]);

        DEFAULT_PROFESSION =
                createDefaultProfessionKey(encodedStrings[2]);

        FARMER_TRADES_NOVICE =
                createTradeSetKey(encodedStrings[3]);

        FARMER_TRADES_APPRENTICE =
                createTradeSetKey(encodedStrings[4]);

        FARMER_TRADES_JOURNEYMAN =
                createTradeSetKey(encodedStrings[5]);

        FARMER_TRADES_EXPERT =
                createTradeSetKey(encodedStrings[6]);

        FARMER_TRADES_MASTER =
                createTradeSetKey(encodedStrings[7]);

        PROFESSION_TRADES_NOVICE =
                createDefaultTradeSetKey(encodedStrings[8]);

        PROFESSION_TRADES_APPRENTICE =
                createDefaultTradeSetKey(encodedStrings[9]);

        PROFESSION_TRADES_JOURNEYMAN =
                createDefaultTradeSetKey(encodedStrings[10]);

        PROFESSION_TRADES_EXPERT =
                createDefaultTradeSetKey(encodedStrings[11]);

        PROFESSION_TRADES_MASTER =
                createDefaultTradeSetKey(encodedStrings[12]);
    }

}
