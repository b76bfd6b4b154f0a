/*
 * Declares six registry keys for world-generation parts and functional interfaces that registry
 * entries implement. Each Registry2 key is named from the strings array. The static block fills
 * that array through decode and must stay above the key fields: static initializers run in textual
 * order, so moving it below would leave strings null when the keys are built. bootstrap is empty;
 * calling it forces class initialization and so creates the keys.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;

public final class WorldgenTypes {
    private static String[] strings;

    static { strings = new String[6]; initStrings(); }

    public static final Registry2<LevelSeedFactory> LEVEL_SEED_FACTORY_KEY = new Registry2<>(strings[0]);
    public static final Registry2<NbtLoader> NBT_LOADER_KEY = new Registry2<>(strings[1]);
    public static final Registry2<NbtBiomeLoader> NBT_BIOME_LOADER_KEY = new Registry2<>(strings[2]);
    public static final Registry2<NoiseSampler> CHUNK_GENERATOR_KEY = new Registry2<>(strings[3]);
    public static final Registry2<BiomeSurface> SURFACE_RULE_KEY = new Registry2<>(strings[4]);
    public static final Registry2<PositionalFactory> POSITIONAL_FACTORY_KEY = new Registry2<>(strings[5]);

    public static void bootstrap() {}

    @FunctionalInterface
    public interface LevelSeedFactory {
        /**
         * Builds a BaseChunkGenerator from an ExotelChunkGenerator and the world seed.
         */
        BaseChunkGenerator apply(ExotelChunkGenerator context, long seed);
    }
    @FunctionalInterface
    public interface NbtLoader { BiomeSource2 apply(CompoundTag tag, HolderGetter<Biome> provider, long seed); }

    @FunctionalInterface
    public interface NbtBiomeLoader { BiomeSource2 apply(CompoundTag tag, HolderGetter<Biome> provider, long seed); }

    @FunctionalInterface
    public interface PositionalFactory {
        /**
         * Turns a PresetState and a positional random factory into a BlockStateFactory.
         */
        BlockStateFactory apply(PresetState preset, PositionalRandomFactory factory);
    }

    /**
     * Rewrites the given array in place by XORing each char with a value mixed from the seed, the
     * key and the index.
     */
    private static String decode(char[] chars, long key, int seed) {
        int i = seed;
        for (int j = 0; j < chars.length; j++) { chars[j] ^= i ^ (int) key ^ ~j; i = Integer.rotateLeft(i, 3) ^ j * 1850440538; key ^= (long) j; }
        return new String(chars);
    }
    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0xa538412332e4ecc5L ^ 0x64be624a3b1d0680L, 710926910);
        strings[1] = decode("".toCharArray(), 0x225745667980ab38L ^ 0x2ff49a19ba931ed7L, 1058538436);
        strings[2] = decode("".toCharArray(), 0x2e928386f0ff08ecL ^ 0x67bc01f30c9f728bL, 1392036837);
        strings[3] = decode("".toCharArray(), 0x664c20540e9630dfL ^ 0x4aa1606eb5c4f53eL, 154607367);
        strings[4] = decode("".toCharArray(), 0x88db84878f05c21dL ^ 0x2f7a28c76999ff76L, 891818116);
        strings[5] = decode("".toCharArray(), 0x444e246d7021ce82L ^ 0xdd0d1820ce5f71d8L, -982237792);
    }
}
