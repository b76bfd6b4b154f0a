/*
 * Builds point-of-interest keys and registrations from a five-entry string table that is filled
 * when the class loads. The static block fills that table before creating any key, because every
 * factory and register method reads it. Entry 0 is the namespace for mod types. Entries 1–2 are
 * mod paths and entries 3–4 are default-namespace paths. registerAll registers types under those
 * same paths, so the static keys name the registered entries.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ModPoiTypes {
    /**
     * Index 0 holds the namespace, 1 and 2 the mod paths, and 3 and 4 the default-namespace paths.
     */
    private static String[] strings;

    public static final ResourceKey<PoiType> MOD_POI_FIRST;
    public static final ResourceKey<PoiType> MOD_POI_SECOND;
    public static final ResourceKey<PoiType> VANILLA_POI_FIRST;
    public static final ResourceKey<PoiType> VANILLA_POI_SECOND;

    static {
        // This must run first; otherwise strings is still null and the key factories below fail.
        initEncodedStrings();
        MOD_POI_FIRST = createModPoiKey(strings[1]);
        MOD_POI_SECOND =  createModPoiKey(strings[2]);
        VANILLA_POI_FIRST = createVanillaPoiKey(strings[3]);
        VANILLA_POI_SECOND = createVanillaPoiKey(strings[4]);
    }

    private static ResourceKey<PoiType> createModPoiKey(String string) {
        return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.fromNamespaceAndPath(strings[0], string));
    }

    private static ResourceKey<PoiType> createVanillaPoiKey(String string) {
        return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace(string));
    }

    public static PoiType registerModPoiType(String name, Block block, int maxFreeTickets, int validRange) {
        // Every possible state of the block counts as the POI, so a change to any block property
        // keeps it recognised.
        return register(Identifier.fromNamespaceAndPath(strings[0], name), maxFreeTickets, validRange, ImmutableSet.copyOf(block.getStateDefinition().getPossibleStates()));
    }
    public static PoiType registerVanillaPoiType(String name, Block block, int maxFreeTickets, int validRange) {
        return register(Identifier.withDefaultNamespace(name), maxFreeTickets, validRange, ImmutableSet.copyOf(block.getStateDefinition().getPossibleStates()));
    }

    public static void registerAll() {
        // A maximum of 0 free tickets means this POI never has a ticket to claim.
        registerModPoiType(strings[1], ModBlocks.immovableGlass, 0, 1);
        // One ticket allows at most one holder at a time.
        registerModPoiType(strings[2], ModBlocks.composterBlock, 1, 1);

        registerVanillaPoiType(strings[3], ModBlocks.vanillaFirstBlock, 0, 1);
        registerVanillaPoiType(strings[4], ModBlocks.vanillaSecondBlock, 0, 1);
    }

    private static PoiType register(Identifier id, int maxFreeTickets, int validRange, Set<BlockState> blockStates) {
        // This writes into the built-in registry, so registerAll must be called before that
        // registry is frozen.
        return PoiTypes.register(
                BuiltInRegistries.POINT_OF_INTEREST_TYPE,
                ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, id),
                blockStates,
            maxFreeTickets,
            validRange);
    }
    // XORs each char with a rolling mask derived from the key and index
    private static String decodeString(char[] chars, long key, int mask) {
        // The array passed in is overwritten in place, and a new String is built from the result.
        int currentMask = mask;
        for (int i = 0; i < chars.length; i++) {
            char src = chars[i];
            // The cast keeps only the low 16 bits of the current key.
            char keyChar = (char)((int)key);
            // (char)(~i) is the low 16 bits of the index's complement, for example 0xFFFF when i
            // is 0.
            chars[i] = ((char)(src ^ currentMask ^ keyChar ^ (char)(~i)));

            // For example, a mask of 1 at i = 0 becomes rotateLeft(1, 3) = 8 and 8 ^ 0 = 8. The
            // multiplication may overflow int and wraps silently.
            currentMask = Integer.rotateLeft(currentMask, 3) ^ (i * 1850440538);

            // By step i, the key has been XORed with every earlier index 0 to i−1.
            key ^= i;
        }
        return new String(chars);
    }
    private static void fillEncodedStrings() {
        strings[0] = decodeString(
            "".toCharArray(),
            0x3d9ac2eb79258f87L ^ 0xce1987d9416393acL,
            1016429145);

        strings[1] = decodeString(
            "".toCharArray(),
            0x4ddf5e0a7eaa52bbL ^ 0xbef7a2a72799073bL,
            -823056274);

        strings[2] = decodeString(
            "".toCharArray(),
            0x17d402b15f62892cL ^ 0xcf9f551f98a915bdL,
            -1668439390);

        strings[3] = decodeString(
            "".toCharArray(),
            0x81e1c22fe1e2189cL ^ 0x659ccdfe475ac738L,
            1278661420);

        strings[4] = decodeString(
            "".toCharArray(),
            0x99a5f8c5c217c8eL ^ 0xfd9c53c27ced0916L,
            -1985908292);
    }

    private static void initEncodedStrings() {
        // The array is allocated before filling because fillEncodedStrings writes each slot by
        // index.
        strings = new String[5];
        fillEncodedStrings();
    }
}
