/*
 * Searches for a spawn position. getPos starts at fixed x and z and checks them with isValidSpawn.
 * While a check fails, it shifts each coordinate by the difference of two random draws and counts
 * the attempt. Past a fixed attempt limit it logs and falls back to fixed coordinates without
 * checking them. isValidSpawn accepts a surface at or above sea level whose biome carries MOD_TAG.
 * For other biomes it needs the noise at scaled coordinates to exceed a threshold and the surface
 * to lie within a fixed band above sea level. Log messages come from a static table that
 * initStrings fills once at class load.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.event.Level;

public class SpawnPosLocator implements BlockPosProvider {
    private final OctaveNoise noise;
    private final ChunkGeneratorBase chunkGenerator;
    /**
     * The table has a fixed size; getPos reads entries at fixed indices.
     */
    private static String[] strings = new String[(int) ((long) 77651526 ^ 77651524)];
    /**
     * Unseeded, so the random walk differs from run to run even for the same generator.
     */
    private final Random random = new Random();

    static {
        initStrings();
    }

    // Decodes an encoded string table entry in place.
    private static String decodeChars(char[] chars, long key, int hash) {
        // Each char is XORed with a rolling value h, rebuilt at each index from key, hash and the
        // index. hash is then rotated left by shift and key is XORed with shift, so equal chars at
        // different positions get different masks. The array is changed in place.
        int maskSeed = (int) ((long) 120915948 ^ -827364757);
        int h = maskSeed & ~hash | hash & ~maskSeed;
        int startSeed = (int) 1921156730L;
        for (int i = (startSeed | 0x7282867a) - (startSeed & 0x7282867a); i < chars.length; i++) {
            int keyBits = (int) key;
            int mixed = h & ~keyBits | keyBits & ~h;
            int constSeed = (int) 1446569948L;
            int constMask = constSeed & ~-1446569949 | 0xa9c71823 & ~constSeed;
            int indexMix = (i | constMask) - (i & constMask);
            int combined = mixed & ~indexMix | indexMix & ~mixed;
            int offset = hash - i * chars.length;
            h = i + ((~(combined & ~offset | offset & ~combined) + 1) * hash & ~i);
            char c = chars[i];
            chars[i] = (char) ((c | h) & (~h | ~c));
            int shiftSeed = (int) -438130483L;
            int shift = ((shiftSeed | 0xe5e2a832) - (shiftSeed & 0xe5e2a832) | ~i) - ~i;
            int high = hash >>> ~shift + 1;
            hash = high + (hash << shift & ~high);
            key ^= (long) shift;
        }

        return new String(chars);
    }

    @Override
    public Optional<BlockPos> getPos() {
        // Logs a message taken from the string table before the search starts.
        int startIndexSeed = (int) 237645472L;
        ExotelMod.log2(Level.INFO, strings[(startIndexSeed | 0xe2a2ea1) & (~237645473 | ~startIndexSeed)]);
        int x = (int) ((long) 49684615 ^ 49684615);
        int zSeed = (int) 408302959L;
        int z = zSeed & ~408302959 | 0x1856356f & ~zSeed;
        int attemptSeed = (int) 43928611L;
        int attempts = (attemptSeed | 0x29e4c23) - (attemptSeed & 0x29e4c23);

        // null is passed as the height accessor; isValidSpawn never reads it.
        while (!this.isValidSpawn(x, z, null)) {
            // After the attempt limit, the fixed fallback coordinates are used as they are,
            // without another validity check.
            if (attempts > (int) ((long) 1154275876 ^ 1154284852)) {
                int fallbackIndexSeed = (int) 1326744052L;
                ExotelMod.log2(Level.INFO, strings[fallbackIndexSeed & ~1326744052 | 0x4f1481f4 & ~fallbackIndexSeed]);
                int xResetSeed = (int) -2113473170L;
                x = (xResetSeed | 0x8206f56e) & (~-2113473170 | ~xResetSeed);
                int zResetSeed = (int) 1219446654L;
                z = (zResetSeed | 0x48af477e) - (zResetSeed & 0x48af477e);
                break;
            }

            int xRangeSeed = (int) -1708955196L;
            int xRangeSeed2 = (int) -1056199161L;
            // Each axis moves by nextInt(n) minus nextInt(m). With n and m both 64, a step falls
            // between -63 and 63, so the search wanders around its previous point.
            x += this.random.nextInt((xRangeSeed | 0x9a236984) & (~-1708955260 | ~xRangeSeed)) - this.random.nextInt(xRangeSeed2 & ~-1056199097 | 0xc10bae47 & ~xRangeSeed2);
            z += this.random.nextInt((int) ((long) 1209663680 ^ 1209663616)) - this.random.nextInt((int) ((long) -1547672901 ^ -1547672837));
            ++attempts;
        }

        // For the noise chunk builder the height is its own surface height. For other generators
        // it is the WORLD_SURFACE_WG heightmap. Validation uses OCEAN_FLOOR_WG instead, so the two
        // can differ over water.
        int y = chunkGenerator instanceof AbstractNoiseChunkBuilder generatorSettings ? generatorSettings.getHeightAt(x, z, ColumnData.Type.SURFACE) : this.chunkGenerator.getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG);
        return Optional.of(new BlockPos(x, y, z));
    }

    /**
     * Must run before getPos logs anything; the static initializer guarantees this. Each entry is
     * decoded with its own fixed key and hash pair.
     */
    private static void initStrings() {
        int indexSeed = (int) 252436805L;
        char[] chars = ""
                .toCharArray();
        int hashSeed = (int) -383699221L;
        strings[(indexSeed | 0xf0be145) - (indexSeed & 0xf0be145)] = decodeChars(chars, 0x167ab48048beaab9L ^ 0x167ab48048be408aL,
                hashSeed & ~1545064229 | 0x5c17cf25 & ~hashSeed);
        int secondIndexSeed = (int) -1539565970L;
        strings[(secondIndexSeed | 0xa43c166f) & (~-1539565969 | ~secondIndexSeed)] = decodeChars(""
                .toCharArray(), 0xbc6940615bdfe36L ^ 0xbc6940615bd7634L, (int) ((long) 1080915481 ^ -1959361742));
    }

    private boolean isValidSpawn(int x, int z, LevelHeightAccessor heightAccessor) {
        // Fixed factor applied to x and z before sampling the noise.
        double scale = Double.longBitsToDouble(0xa6e0fa96833b5b21L ^ 0x9940fa96833b5b21L);
        int seaLevel = this.chunkGenerator.getSeaLevel();
        int floorHeight = this.chunkGenerator instanceof AbstractNoiseChunkBuilder generatorSettings ? generatorSettings.getHeightAt(x, z, ColumnData.Type.SURFACE) : this.chunkGenerator.getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG);
        Holder<Biome> biome;
        // A DataBiomeSource is queried at block coordinates. Other generators get x, height and z
        // reduced by right shifts to the coarser coordinates that noise biome lookup takes.
        if (this.chunkGenerator.getGenerator().getBiomeSource() instanceof DataBiomeSource dataBiomeSource) {
            biome = dataBiomeSource.getNoiseBiomeAt(x, floorHeight, z);
        } else {
            int xShiftSeed = (int) 428350317L;
            int yShiftSeed = (int) -394676335L;
            biome = this.chunkGenerator.getNoiseBiome(x >> (xShiftSeed & ~428350319 | 0x19881b6f & ~xShiftSeed), floorHeight >> (yShiftSeed | 0xe879b793) - (yShiftSeed & 0xe879b793),
                    z >> (int) ((long) 1738713660 ^ 1738713662), null);
        }

        // A biome with MOD_TAG is accepted on height alone, without the noise test.
        if (biome.is(ModBiomeTags.MOD_TAG) && floorHeight >= seaLevel) {
            return (int) ((long) -207877649 ^ -207877650) != 0;
        } else {
            // Other biomes need the noise sample above a fixed threshold and a floor between sea
            // level and sea level plus a fixed band, both ends included.
            return this.noise.sample3D(x * scale, z * scale, Double.longBitsToDouble(0xaa26939510b4fb2fL ^ 0xaa26939510b4fb2fL)) > Double.longBitsToDouble(0xdb19cb13d65fb70aL ^ 0xdb19cb13d65fb70aL) && floorHeight >= seaLevel && floorHeight <= seaLevel + (int) ((long) -825971177 ^ -825971179) ? (int) ((long) -207877649 ^ -207877650) != 0 : (int) ((long) -574798730 ^ -574798730) != 0;
        }
    }

    public SpawnPosLocator(ChunkGeneratorBase chunkGenerator, OctaveNoise noise) {
        this.chunkGenerator = chunkGenerator;
        this.noise = noise;
    }
}
