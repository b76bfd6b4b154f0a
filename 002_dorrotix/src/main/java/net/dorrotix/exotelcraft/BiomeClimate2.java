/*
 * Holds a biome name with temperature, rain and depth values, and converts it to and from NBT
 * compound tags. toNbt writes the four fields under keys read from the static strings table, and
 * toNbtList puts one such tag per record into a list tag. fromNbtList reads records back from a
 * list found under its own key, or falls back to a copy of the given default list. Both the keys
 * and DEFAULT depend on initStrings having filled the table first, which the static initializer
 * guarantees.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public record BiomeClimate2(String biome, double temp, double rain, double depth) {
    public static final BiomeClimate2 DEFAULT;
    /**
     * Lookup table for the NBT keys and the default biome name; initStrings fills it once during
     * class initialization, and every serialization method indexes into it.
     */
    private static String[] strings = new String[(int) ((long) 2016168688 ^ (long) 2016168694)];

    static {
        // Must run before DEFAULT is built, because DEFAULT reads its biome name from the table;
        // in the other order the name would be null.
        initStrings();
        DEFAULT = new BiomeClimate2(strings[(int) ((long) 548088528 ^ (long) 548088532)], Double.longBitsToDouble(0xeb28263235533006L ^ 0xd4c8263235533006L), Double.longBitsToDouble(0x85ef60b0bb1e24ebL ^ 0xba0f60b0bb1e24ebL), Double.longBitsToDouble(0xfd86ec36502e94e4L ^ 0xfd86ec36502e94e4L));
    }

    /**
     * Stores the values exactly as given, with no range checks or null checks, so a null biome
     * name is accepted and will reach toNbt unchanged.
     */
    public BiomeClimate2(String biome, double temp, double rain, double depth) {
        this.biome = biome;
        this.temp = temp;
        this.rain = rain;
        this.depth = depth;
    }

    /**
     * Each component goes under a key taken from the strings table. fromNbtList must read the same
     * table slots for a round trip to work, so a key changed in one method has to change in the
     * other.
     */
    public CompoundTag toNbt() {
        return new CompoundTagBuilder()
                .withString(strings[(int) ((long) -1542837572 ^ (long) -1542837572)], biome)
                .withDouble(strings[(int) ((long) 515198236 ^ (long) 515198238)], temp)
                .withDouble(strings[(int) ((long) 1775490137 ^ (long) 1775490136)], rain)
                .withDouble(strings[(int) ((long) 303446238 ^ (long) 303446237)], depth)
                .build();
    }

    /**
     * Returns an unmodifiable list in both branches: Stream.toList on the read path and
     * List.copyOf on the default path. Each list element is treated as a compound and read through
     * a fresh NbtTagReader.
     */
    public static List<BiomeClimate2> fromNbtList(NbtTagReader nbtTagReader, List<BiomeClimate2> defaultValue) {
        if (nbtTagReader.hasTag(strings[(int) ((long) 771562868 ^ (long) 771562865)])) {
            return nbtTagReader.getList(strings[(int) ((long) 164944366 ^ (long) 164944363)])
                    .stream()
                    .map(mapperInput -> {
                        var mapperInput_ = NbtAccess.asCompound(mapperInput);
                        var tagReader_ = new NbtTagReader(mapperInput_);
                        return new BiomeClimate2(tagReader_.getString(strings[(int) ((long) 2092769991 ^ (long) 2092769991)]), tagReader_.getDouble(strings[(int) ((long) -1484712928 ^ (long) -1484712926)]), tagReader_.getDouble(strings[(int) ((long) 1732835636 ^ (long) 1732835637)]), tagReader_.getDouble(strings[(int) ((long) 434872768 ^ (long) 434872771)]));
                    })
                    .toList();
        } else {
            // List.copyOf throws NullPointerException if defaultValue or any of its elements is
            // null.
            return List.copyOf(defaultValue);
        }
    }

    public double getRain() {
        return rain;
    }

    /**
     * Fills six table slots, one decoded string each; it must finish before any key lookup.
     */
    private static void initStrings() {
        strings[(int) ((long) -927200401 ^ (long) -927200401)] = decryptString("".toCharArray(), 0xae3b9b837b6f0c00L ^ 0xae3b9b837b6e1e18L, (int) ((long) 460843325 ^ (long) 48623419));
        strings[(int) ((long) -345644378 ^ (long) -345644377)] = decryptString("".toCharArray(), 0x5c8f78fdb7178e4fL ^ 0x5c8f78fdb71744f4L, (int) ((long) 1191468775 ^ (long) -877149780));
        strings[(int) ((long) 2051087892 ^ (long) 2051087894)] = decryptString("".toCharArray(), 0x7da5c0bab358fda4L ^ 0x7da5c0bab359cdc5L, (int) ((long) -1709325642 ^ (long) 1198355635));
        strings[(int) ((long) -949785172 ^ (long) -949785169)] = decryptString("".toCharArray(), 0xf502a652d1b8cd73L ^ 0xf502a652d1b99727L, (int) ((long) -1197012913 ^ (long) -826485021));
        strings[(int) ((long) -859710839 ^ (long) -859710835)] = decryptString("".toCharArray(), 0x1e30fcf445cc8b74L ^ 0x1e30fcf445cc726dL, (int) ((long) 706808991 ^ (long) 2089482089));
        strings[(int) ((long) 382865664 ^ (long) 382865669)] = decryptString("".toCharArray(), 0x8c3cee26ccff9b33L ^ 0x8c3cee26ccffcbedL, (int) ((long) -1104894901 ^ (long) -1023008871));
    }

    /**
     * Keeps input order: each climate's tag is appended in the order the list's forEach visits it.
     */
    public static ListTag toNbtList(List<BiomeClimate2> climates) {
        var builder = new ListTagBuilder();
        climates.forEach(climate -> builder.add(climate.toNbt()));
        return builder.getList();
    }

    public double getTemp() {
        return temp;
    }

    public String getBiome() {
        return biome;
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(char[] chars, long key, int length) {
        // The hash is seeded from length, and every character is XORed with a running hash built
        // from the key, the current length and the index. Length and key are then changed after
        // each character, so each position gets a different mask. The input array is overwritten
        // before it is wrapped in the returned String.
        int hash = (int) ((long) 470380177 ^ (long) -1116597131) ^ length;
        for (int i = (int) ((long) 2103840627 ^ (long) 2103840627); i < chars.length; i++) {
            int mixed = hash ^ (int) key ^ ~i;
            hash = i + (-(mixed ^ (length - i * chars.length)) * length & ~i);
            chars[i] = (char) (chars[i] ^ hash);
            int shift = ((int) ((long) -2132904623 ^ (long) -2132904530) | ~i) - ~i;
            int rotated = length >>> ~(shift - 1);
            length = rotated + (length << shift & ~rotated);
            key ^= shift;
        }
        return new String(chars);
    }

    public double getDepth() {
        return depth;
    }
}
