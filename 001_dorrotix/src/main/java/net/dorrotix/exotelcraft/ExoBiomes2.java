/*
 * Creates fixed biome ResourceKeys from a static name table: fifteen through
 * ExotelMod.makeLocation and seven in the default namespace. Static initializers run in source
 * order, so the static block that fills strings must stay above the key fields. Otherwise strings
 * is still null when the keys are built, and class initialization fails with a
 * NullPointerException. Calling the empty ensureLoaded method forces the JVM to initialize the
 * class, which creates every key at that point.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class ExoBiomes2 {
    /**
     * Holds 22 names: indices 0 to 14 feed the biomeKey fields and 15 to 21 feed the
     * vanillaBiomeKey fields.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Key numbers run one ahead of the table index, so biomeKey01 uses strings[0] and biomeKey15
     * uses strings[14].
     */
    public static final ResourceKey<Biome> biomeKey01 = biomeKey(strings[0]);
    public static final ResourceKey<Biome> biomeKey02 = biomeKey(strings[1]);
    public static final ResourceKey<Biome> biomeKey03 = biomeKey(strings[2]);
    public static final ResourceKey<Biome> biomeKey04 = biomeKey(strings[3]);
    public static final ResourceKey<Biome> biomeKey05 = biomeKey(strings[4]);
    public static final ResourceKey<Biome> biomeKey06 = biomeKey(strings[5]);
    public static final ResourceKey<Biome> biomeKey07 = biomeKey(strings[6]);
    public static final ResourceKey<Biome> biomeKey08 = biomeKey(strings[7]);
    public static final ResourceKey<Biome> biomeKey09 = biomeKey(strings[8]);
    public static final ResourceKey<Biome> biomeKey10 = biomeKey(strings[9]);
    public static final ResourceKey<Biome> biomeKey11 = biomeKey(strings[10]);
    public static final ResourceKey<Biome> biomeKey12 = biomeKey(strings[11]);
    public static final ResourceKey<Biome> biomeKey13 = biomeKey(strings[12]);
    public static final ResourceKey<Biome> biomeKey14 = biomeKey(strings[13]);
    public static final ResourceKey<Biome> biomeKey15 = biomeKey(strings[14]);

    /**
     * Here the table index is the key number plus 14, so vanillaBiomeKey01 reads strings[15] and
     * vanillaBiomeKey07 reads strings[21].
     */
    public static final ResourceKey<Biome> vanillaBiomeKey01 = vanillaBiomeKey(strings[15]);
    public static final ResourceKey<Biome> vanillaBiomeKey02 = vanillaBiomeKey(strings[16]);
    public static final ResourceKey<Biome> vanillaBiomeKey03 = vanillaBiomeKey(strings[17]);
    public static final ResourceKey<Biome> vanillaBiomeKey04 = vanillaBiomeKey(strings[18]);
    public static final ResourceKey<Biome> vanillaBiomeKey05 = vanillaBiomeKey(strings[19]);
    public static final ResourceKey<Biome> vanillaBiomeKey06 = vanillaBiomeKey(strings[20]);
    public static final ResourceKey<Biome> vanillaBiomeKey07 = vanillaBiomeKey(strings[21]);

    private static ResourceKey<Biome> vanillaBiomeKey(String name) {
        // withDefaultNamespace places the name under the game's own namespace instead of the
        // mod's.
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
    }

    private static ResourceKey<Biome> biomeKey(String name) {
        // The Identifier comes from ExotelMod.makeLocation, unlike vanillaBiomeKey, which uses the
        // default namespace.
        return ResourceKey.create(Registries.BIOME, ExotelMod.makeLocation(name));
    }

    /**
     * The empty body is enough, because invoking any static method triggers class initialization
     * and so builds all 22 keys.
     */
    public static void ensureLoaded() {
    }

    // <editor-fold defaultstate="collapsed" desc="Strings">
    private static void initStrings() {
        // The size must be at least 22, since the highest index read by the key fields is 21.
        strings = new String[22];
        fillStrings0();
    }

    private static void fillStrings0() {
        // Each seed argument is the XOR of two constants. Because decodeString casts the seed to
        // int and only XORs it with non-negative ints, only the low 32 bits of that XOR ever
        // affect the result.
        strings[ 0] = decodeString("".toCharArray(), 0x398e716eeb35cca2L ^ 0x1bdac3f8120c3952L, 994380624);
        strings[ 1] = decodeString("".toCharArray(), 0x44c45a318df4e8c6L ^ 0x90805a47b57e6524L, -928646880);
        strings[ 2] = decodeString("".toCharArray(), 0x801ef373c78f8144L ^ 0x92dae571972e9d3dL, 49822381);
        strings[ 3] = decodeString("".toCharArray(), 0xacc11fc5cae59500L ^ 0x44f9d3d0d4ccb05L, 76578416);
        strings[ 4] = decodeString("".toCharArray(), 0x1964d2287c82a30bL ^ 0x82039850251900f5L, 539391708);
        strings[ 5] = decodeString("".toCharArray(), 0x96eb6b839e6ba5fcL ^ 0x96fe498e96a5ddc7L, 552964777);
        strings[ 6] = decodeString("".toCharArray(), 0x2e468d5e9096619dL ^ 0xd973101e1238c7b6L, 943225983);
        strings[ 7] = decodeString("".toCharArray(), 0x9c3925b29a54a871L ^ 0x405bc4b885c7dfbbL, -1183281152);
        strings[ 8] = decodeString("".toCharArray(), 0x6be2c610bc6234b2L ^ 0x901a9981cdeb2498L, 1797629544);
        strings[ 9] = decodeString("".toCharArray(), 0xc6c5cb2a6ef9e3a5L ^ 0xfb806f32ae6d001dL, 191986156);
        strings[10] = decodeString("".toCharArray(), 0xb07b1c166901c2cL ^ 0x676081dfe909f29dL, -688809545);
        strings[11] = decodeString("".toCharArray(), 0x784638ba43d34886L ^ 0xe88e1d5e485cccefL, 1184356026);
        strings[12] = decodeString("".toCharArray(), 0xfce0574d7c6dbe7L ^ 0x5308cc8cc5362da5L, 683477881);
        strings[13] = decodeString("".toCharArray(), 0x2a47c25769d6011cL ^ 0xe1aed6dcb79cee90L, -1284394661);
        strings[14] = decodeString("".toCharArray(), 0xb2e66e01143ffa28L ^ 0x5a43028ffb573186L, -250946430);
        strings[15] = decodeString("".toCharArray(), 0xaa238bafc4c58d5cL ^ 0xc2510270a383e364L, 1512658062);
        strings[16] = decodeString("".toCharArray(), 0x7bdc3d06db3aa649L ^ 0x25b10c1f85347693L, -239384161);
        strings[17] = decodeString("".toCharArray(), 0x96143159e5baf74eL ^ 0x9cc06393b371561fL, 253941978);
        strings[18] = decodeString("".toCharArray(), 0xcb34965453819aabL ^ 0xe3017742fe35e36eL, -1251970729);
        strings[19] = decodeString("".toCharArray(), 0x837207b8bd26a8a4L ^ 0x3964bdb3747a2094L, 417005813);
        strings[20] = decodeString("".toCharArray(), 0x8fce0f978af6c19cL ^ 0x420b2da40924ac55L, -1787902521);
        strings[21] = decodeString("".toCharArray(), 0x86ee5b2d111fd376L ^ 0xb5cc91011cb71ef4L, 1883745409);

    }

    private static String decodeString(char[] chars, long seed, int key) {
        int mask = key;
        for (int i = 0; i < chars.length; i++) {
            // The value XORed in is mask ^ (int) seed ^ ~i, cut to 16 bits. At i=0, ~i is -1, so
            // every bit of mask ^ seed is flipped for the first char.
            chars[i] ^= (char) (mask ^ (int) seed ^ ~i);
            // i * 1850440538 wraps on int overflow. The rotation by 3 and this term change the
            // mask for each position, so equal input chars at different positions decode
            // differently.
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            seed ^= i;
        }
        // The output has exactly as many chars as the input array, which is modified in place
        // before being wrapped.
        return new String(chars);
    }
    // </editor-fold>
}
