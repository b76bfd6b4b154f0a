/*
 * Registers two biome source codecs in the game's biome source registry when the class is first
 * loaded: one under this class's own namespace and one under the default namespace. Both registry
 * names and the namespace come from the strings array, which a static initializer fills before the
 * codec fields are set. Other code calls ensureLoaded() only to force that class initialization,
 * and the registration happens once per class load.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.BiomeSource;

public class BiomeSources {
    /**
     * Holds the namespace at index 0 and the two registry names at indexes 1 and 2; it is null
     * until initStrings runs.
     */
    private static String[] strings;

    static {
        // Static initializers run in source order, so this block has to stay above the codec
        // fields; moved below them, strings[1] would throw a NullPointerException.
        initStrings();
    }

    public static final MapCodec<? extends BiomeSource> PRIMARY_CODEC = registerBiomeSource(strings[1], DualNoiseBiomeSource.CODEC);
    public static final MapCodec<? extends BiomeSource> SECONDARY_CODEC = registerVanillaBiomeSource(strings[2], SingleBiomeSource3.CODEC);

    public static MapCodec<? extends BiomeSource> registerBiomeSource(String name, MapCodec<? extends BiomeSource> codec) {
        // Builds the id from the namespace in strings[0] plus the given path, and returns the
        // registered codec.
        return Registry.register(BuiltInRegistries.BIOME_SOURCE, Identifier.fromNamespaceAndPath(strings[0], name), codec);
    }

    public static MapCodec<? extends BiomeSource> registerVanillaBiomeSource(String name, MapCodec<? extends BiomeSource> codec) {
        // Uses the default namespace instead of strings[0], so the id can collide with a built-in
        // entry of the same name.
        return Registry.register(BuiltInRegistries.BIOME_SOURCE, Identifier.withDefaultNamespace(name), codec);
    }

    // Called only to trigger the static registration above.
    public static void ensureLoaded() {}

private static void initStrings() {strings = new String[3];populateStrings();}private static void populateStrings() {strings[0] = decryptString("".toCharArray(), 0xcdcbedc2069b4c92L ^ 0x53754db199db8acL, -220274504);strings[1] = decryptString("".toCharArray(), 0xb3a2198278642cb6L ^ 0x8bafabff0da78d62L, -588556178);strings[2] = decryptString("".toCharArray(), 0x19f1f941ef88545cL ^ 0x102039ceba95ecebL, 790397000);}

    // Decodes an obfuscated string constant in place.
    private static String decryptString(final char[] arr, long key, int seedValue) {
        // Each char is XORed with n ^ (int)key ^ ~i, cut to 16 bits, and n and key then advance,
        // so every position gets a different mask and the result depends on the order of the
        // chars.
        int n = seedValue;
        for (int i = 0; i < arr.length; ++i) {
            arr[i] ^= (char)(n ^ (int)key ^ ~i);
            n = Integer.rotateLeft(n, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(arr);
    }

}
