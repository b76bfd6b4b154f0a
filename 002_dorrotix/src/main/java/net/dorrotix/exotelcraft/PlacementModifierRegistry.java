/*
 * Registers two placement modifier types in the game's built-in placement modifier registry, each
 * bound to a modifier's map codec, when the class is first initialized. The static initializer
 * fills a three-entry string table first. It then uses entries 0 and 1 as registry paths and entry
 * 2 as the shared namespace for both. Calling the empty bootstrap method initializes the class and
 * so performs the registration.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class PlacementModifierRegistry<P extends PlacementModifier> {
    /**
     * Holds the decoded registry names: indexes 0 and 1 are paths and index 2 is the namespace.
     */
    private static String[] strings;
    public static void bootstrap(){

    }
    public final static PlacementModifierType<NoisePlacementModifier> spreadModifierType;
    public static final PlacementModifierType<RandomHeightmapPlacement> filterModifierType;
    static {
        strings = new String[3];
        // The table must be filled before the two registrations below, because both the paths and
        // the namespace are read from it.
        initStringTable();
        spreadModifierType = PlacementModifierRegistry.registerModifierType(strings[0], NoisePlacementModifier.CODEC);
        filterModifierType = PlacementModifierRegistry.registerModifierType(strings[1], RandomHeightmapPlacement.CODEC);
    }
    private static <P extends PlacementModifier> PlacementModifierType<P> registerModifierType(String string, MapCodec<P> mapCodec) {
        // The cast lambda implements the type's single codec method by returning the given codec.
        // The identifier pairs strings[2] as namespace with the given path.
        return (PlacementModifierType<P>) Registry.register(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE, Identifier.fromNamespaceAndPath(strings[2], string), (PlacementModifierType) () -> mapCodec);
    }

    // Reverses the character-wise XOR encoding of the string table entries.
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = 0x84D4D3E0 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int spread = seed - index * chars.length;
            // Each new mask is derived from the previous mask, the key, the index and the seed.
            // Only the mask's low 16 bits change the character, and the seed is rotated left by
            // the index after each step.
            mask = index + (-(mixed ^ spread) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    private static void initStringTable() {
        strings[0] = decodeString("".toCharArray(), 0x128F2L, 0x38079C17);
        strings[1] = decodeString("".toCharArray(), 0x7FABL, 0x13DD4BA7);
        strings[2] = decodeString("".toCharArray(), 0x25D3L, 0x3EA547E3);
    }
}
