/*
 * Holds one biome choice: a land, ocean and deep ocean biome name plus three climate values. It
 * converts entries to and from NBT. toNbt writes six fields under keys taken from the static
 * strings array, toNbtList gathers each entry's compound into a list, and parseAll reads such a
 * list back with the same keys. The static initializer must fill strings before DEFAULT is built,
 * because DEFAULT and every key lookup index into it.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public record BiomeEntry(String biome, String oceanBiome, String deepOceanBiome, double temp, double rain, double weird) {
    // Decoded string constants, filled before DEFAULT is built
    private static String[] strings = new String[9];

    static {
        // Each slot is written once here and afterwards only read. Slots 0 to 5 are the six field
        // keys shared by toNbt and parseAll, slot 8 names the list tag, and slots 6 and 7 supply
        // DEFAULT's biome names.
        strings[0] = decodeString("".toCharArray(), 6274L, -468190544);
        strings[1] = decodeString("".toCharArray(), 26313L, -1608789687);
        strings[2] = decodeString("".toCharArray(), 2898L, 60622514);
        strings[3] = decodeString("".toCharArray(), 68030L, 523035150);
        strings[4] = decodeString("".toCharArray(), 69353L, -643072980);
        strings[5] = decodeString("".toCharArray(), 9800L, 1090629727);
        strings[6] = decodeString("".toCharArray(), 72898L, -1978462653);
        strings[7] = decodeString("".toCharArray(), 86180L, -1843814590);
        strings[8] = decodeString("".toCharArray(), 61990L, -2133803613);
    }

    /**
     * Static initializers run in textual order, so strings is already filled here. The
     * four-argument constructor gives DEFAULT a deep ocean biome equal to its ocean biome and a
     * weird value of 0.5.
     */
    public static final BiomeEntry DEFAULT = new BiomeEntry(
            strings[7],
            strings[6],
            0.5D,
            0.5D
    );

    /**
     * Copies oceanBiome into deepOceanBiome and fixes weird at 0.5, the same fallback parseAll
     * uses for weird.
     */
    public BiomeEntry(String biome, String oceanBiome, double temp, double rain) {
        this(biome, oceanBiome, oceanBiome, temp, rain, 0.5D);
    }

    public CompoundTag toNbt() {
        return new CompoundTagBuilder()
                .withString(strings[2], biome)
                .withString(strings[1], oceanBiome)
                .withString(strings[0], deepOceanBiome)
                .withDouble(strings[3], temp)
                .withDouble(strings[5], rain)
                .withDouble(strings[4], weird)
                .build();
    }

    public static ListTag toNbtList(List<BiomeEntry> biomes) {
        ListTagBuilder builder = new ListTagBuilder();
        biomes.forEach(biome -> builder.add(biome.toNbt()));
        return builder.getList();
    }

    /**
     * When the list tag is present, each element is cast to a compound, wrapped in a reader and
     * rebuilt field by field. The stream's toList result cannot be modified. Without the tag,
     * List.copyOf returns an unmodifiable copy of the defaults and throws if any element is null.
     */
    public static List<BiomeEntry> parseAll(NbtTagReader reader, List<BiomeEntry> defaultBiomes) {
        if (reader.hasTag(strings[8])) {
            return reader.getList(strings[8])
                    .stream()
                    .map(NbtAccess::asCompound)
                    .map(NbtTagReader::new)
                    .map(data -> {
                        String biome = data.getString(strings[2]);
                        String oceanBiome = data.getString(strings[1]);
                        String deepOceanBiome = data.getString(strings[0]);
                        double temp = data.getDouble(strings[3]);
                        double rain = data.getDouble(strings[5]);
                        // Only weird has a fallback, so compounds that lack it still parse with
                        // 0.5.
                        double weird = data.getDoubleOr(strings[4], 0.5D);
                        return new BiomeEntry(biome, oceanBiome, deepOceanBiome, temp, rain, weird);
                    })
                    .toList();
        }
        return List.copyOf(defaultBiomes);
    }

    // Decodes an obfuscated string in place using a rolling key and seed
    private static String decodeString(char[] code, long key, int seed) {
        int state = seed ^ 1406649753;
        for (int index = 0; index < code.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * code.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            code[index] = (char) (code[index] ^ state);
            int shift = index & 255;
            int carried = seed >>> -shift;
            // Adding seed >>> -shift to the masked seed << shift rotates seed left by shift bits,
            // because Java uses only the low five bits of an int shift distance. For example,
            // shift 33 acts as a rotation by 1.
            seed = carried + (seed << shift & ~carried);
            key ^= shift;
        }
        return new String(code);
    }
}
