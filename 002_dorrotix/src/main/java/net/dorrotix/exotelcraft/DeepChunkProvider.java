/*
 * Generates terrain for one kind of chunk by turning several octave noises and a climate sample
 * into per-column density values, then painting the generated stone with biome surface blocks.
 * fillNoiseSlice computes one column's densities and gradients from the noises and the climate
 * provider that getCachedBiomeSettings resolves once and then reuses. buildSurface runs afterwards
 * over a whole chunk: it places bedrock near the bottom, replaces the top run of default blocks
 * with top and filler blocks, picks sand or gravel near sea level, and fills exposed air below sea
 * level from an aquifer. A static string table is filled when the class loads and supplies the
 * warning text for the climate fallback.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Relies on inherited state from AbstractNoiseChunkBuilder (random, chunkGenerator, randomSeed,
 * cell counts, height bounds, seaLevel, defaultBlock and the two flags set in the constructor);
 * only the behaviour shown here is overridden.
 */
public class DeepChunkProvider extends AbstractNoiseChunkBuilder {
    /**
     * Sized by a constant expression and filled by initEncodedStrings from the static block, so
     * every entry exists before any instance can read it.
     */
    private static String[] encodedStrings = new String[(int)((long)-702406989 ^ -702406990)];

    /**
     * All eight noises are created in the constructor from the same inherited random, one after
     * another, so reordering those lines can change what each noise receives for a given seed.
     */
    private final OctaveNoise lowNoise;
    private final OctaveNoise fillNoise;
    private final OctaveNoise lowerNoise;
    private final OctaveNoise baseNoise;
    private final OctaveNoise densityNoise;
    private final OctaveNoise upperNoise;
    private final OctaveNoise selectorNoise;
    private final OctaveNoise terrainNoise;
    /**
     * Null until getCachedBiomeSettings first runs, after which it always holds a provider.
     */
    private ClimateBiomeProvider cachedBiomeSettings;

    static {
        // Must run at class load, because getCachedBiomeSettings reads encodedStrings for its
        // warning.
        initEncodedStrings();
    }

    public DeepChunkProvider(ExoticChunkGenerator context, long seed) {
        super(context, seed);
        // These two flags matter to buildSurface: when both are false, surfaceLevel falls to minY
        // for every column.
        noiseEnabled = (((int)-2080005363L | (int)0x8405a30c) & (~(int)-2080005364 | ~(int)-2080005363)) != 0;
        oreVeinsEnabled = (((int)-1119219367L | (int)0xbd4a1158) & (~(int)-1119219368 | ~(int)-1119219367)) != 0;
        // Octave counts come from constant expressions; each construction draws on the shared
        // random in this fixed order.
        lowerNoise = new OctaveNoise(random, ((int)519279618L | (int)0x1ef39412) - ((int)519279618L & (int)0x1ef39412));
        upperNoise = new OctaveNoise(random, ((int)482150209L & ~(int)482150225 | (int)0x1cbd0751 & ~(int)482150209L));
        selectorNoise = new OctaveNoise(random, (int)((long)616983011 ^ 616983019));
        terrainNoise = new OctaveNoise(random, ((int)0xd89383e0 | (int)-661421084) & (~(int)0xd89383e0 | ~(int)-661421084));
        lowNoise = new OctaveNoise(random, (int)((long)1173236000 ^ 1173236004) & 0xFFFFFFFC | (int)0x45ee2920 & 0x3);
        densityNoise = new OctaveNoise(random, (int)1806752770L & ~(int)1806752776 | (int)0x6bb0dc08 & ~(int)1806752770L);
        fillNoise = new OctaveNoise(random, ((int)949303759L | (int)0x389539df) - ((int)949303759L & (int)0x389539df));
        baseNoise = new OctaveNoise(random, (int)((long)841071385 ^ 841071377));
    }

    /**
     * Uses the ClimateBiomeSource wrapped inside a CustomBiomeSource when the generator has one;
     * otherwise it logs a warning and builds a fallback from a GradeConfig tag and randomSeed.
     * Because the result is stored, the warning is logged at most once per instance.
     */
    private ClimateBiomeProvider getCachedBiomeSettings() {
        if (cachedBiomeSettings == null) {
            if (chunkGenerator.getBiomeSource() instanceof CustomBiomeSource source && source.getSource() instanceof ClimateBiomeSource climate) {
                cachedBiomeSettings = climate;
            } else {
                ExotelMod.warn(encodedStrings[((int)993377855L | (int)0x3b35be3f) & (~(int)993377855 | ~(int)993377855L)]);
                cachedBiomeSettings = new ClimateBiomeSource(new GradeConfig().buildTag(), null, randomSeed);
            }
        }
        return cachedBiomeSettings;
    }

/**
 * Hands terrainNoise to the spawn locator, so the locator and buildSurface read the same noise
 * object.
 */
@Override
public BlockPosProvider createPosProvider() {
    return new SpawnPosLocator(this, terrainNoise);
}

    /**
     * Stores the string returned by decodeString11; that method transforms the char array it is
     * given in place and wraps it in a new String.
     */
    private static void initEncodedStrings() {
        encodedStrings[(int)-568973959L & ~(int)-568973959 | (int)0xde162579 & ~(int)-568973959L] = decodeString11(
            "".toCharArray(),
            0x207c11b5c360ef4aL ^ 0x207c11b5c360ae7aL,
            (int)((long)-115193057 ^ -1618421596)
        );
    }

    @Override
    protected void fillNoiseSlice(double[] densities, double[] gradients, int cellX, int cellZ, int localX, int localZ) {
        int cellSizeBase = (int)((long)-1610229118 ^ -1610229102);
        // Integer division, so any remainder is dropped from cellSize.
        int cellSize = cellSizeBase / (cellCountX + ((int)0xb1ffec85 - ((int)-1308627836L & (int)0xb1ffec85)));
        int cellXIndex = cellX / cellCountX;

        int cellSizeOffset = (int) -1047949481L;
        // Climate-grid X coordinate: the cell index times a constant stride, plus localX steps of
        // cellSize, plus a fixed fraction of cellSize; every part is truncated by integer
        // division.
        int index = cellXIndex * ((cellSizeOffset | 0xc1898f47) & (~-1047949497 | ~cellSizeOffset))
                + localX * cellSize
                + cellSize / (int) ((long)-833879267 ^ -833879265);

        // Same construction for Z, using cellCountZ.
        int indexZ = (cellZ / cellCountZ) * (int) ((long)-857219720 ^ -857219736)
                + localZ * cellSize
                + cellSize / (int) ((long)567600830 ^ 567600828);

        // Block coordinates are the plain sum of the cell and local arguments, as passed in by the
        // caller.
        int blockX = cellX + localX;
        int blockZ = cellZ + localZ;

        // Fixed per-call constants; invScale below is derived from verticalScale, so changing one
        // alters the other.
        double noiseScaleA = Double.longBitsToDouble(0x172fa18d5f9e6a47L ^ 0x5746a18d5f9e6a47L);
        double noiseScaleB = Double.longBitsToDouble(0x93c5240402c06124L ^ 0xd3ac240402c06124L);
        double frequencyX = Double.longBitsToDouble(0xfdfad618e2ebbd03L ^ 0xbd7fb553244c529dL);
        double frequencyY = Double.longBitsToDouble(0xa1c4b3d85e6476bL ^ 0x4a9928764341a8f5L);
        double scaleX = Double.longBitsToDouble(0x56a4157df27af797L ^ 0x16f0157df27af797L);
        double scaleY = Double.longBitsToDouble(0x72a9dc3ea2c2130cL ^ 0x32cddc3ea2c2130cL);
        double scaleZ = Double.longBitsToDouble(0xef0f0f385073ccc8L ^ 0xaf5b0f385073ccc8L);
        double lowerAmplitude = Double.longBitsToDouble(0xdeca55ced1debe93L ^ 0x9e4a55ced1debe93L);
        double upperAmplitude = Double.longBitsToDouble(0x59f844b02e039537L ^ 0x197844b02e039537L);
        double terrainBias = Double.longBitsToDouble(0xff41351d281a95deL ^ 0xbf60351d281a95deL);
        double depthBias = Double.longBitsToDouble(0x662fe881152e3a91L ^ 0x2607e881152e3a91L);
        double verticalScale = Double.longBitsToDouble(0xf422e7f33ad3df94L ^ 0xb442e7f33ad3df94L);
        double invScale = Double.longBitsToDouble(0x53b337df8db05a68L ^ 0x13da37df8db05a68L) / verticalScale;

        double baseDensity = densityNoise.sample3DTimed(
                blockX, blockZ,
                Double.longBitsToDouble(0x74d56d478a72aef4L ^ 0x4b2482da385fa0a2L),
                Double.longBitsToDouble(0xed285e16fe3cc106L ^ 0xd2d9b18b4c11cf50L)
        );
        double selectorValue = fillNoise.sample3DTimed(blockX, blockZ, noiseScaleA, noiseScaleB);
        // The climate is sampled at the grid coordinates, not at blockX and blockZ.
        ClimateSample2 climate = getCachedBiomeSettings().sampleClimate(index, indexZ);

        double temperature = climate.temp();
        // humidity starts as rain times temperature; subtracting it from a constant and squaring
        // twice raises the difference to the fourth power, which drops its sign. For example, a
        // difference of 0.5 becomes 0.25 and then 0.0625 before it is subtracted from the second
        // constant.
        double humidity = climate.rain() * temperature;
        humidity = Double.longBitsToDouble(0x45eb2eac8841553cL ^ 0x7a1b2eac8841553cL) - humidity;
        humidity *= humidity;
        humidity *= humidity;
        humidity = Double.longBitsToDouble(0x11eec43b852af98aL ^ 0x2e1ec43b852af98aL) - humidity;

        // Shifts and rescales the raw density noise, weights it by humidity, then caps it from
        // above.
        baseDensity = (baseDensity + Double.longBitsToDouble(0x4d0e1aa159e5adb4L ^ 0xd7e1aa159e5adb4L))
                / Double.longBitsToDouble(0xd0f9e80727c85a92L ^ 0x9079e80727c85a92L);
        baseDensity *= humidity;
        if (baseDensity > Double.longBitsToDouble(0x1013c94f5d34e495L ^ 0x2fe3c94f5d34e495L)) {
            baseDensity = Double.longBitsToDouble(0x23406937bc9166f5L ^ 0x1cb06937bc9166f5L);
        }

        // Normalises the selector; negative values are then reflected through -selectorValue times
        // a constant.
        selectorValue /= Double.longBitsToDouble(0xc81605ba599f2b35L ^ 0x88a945ba599f2b35L);

        // A long XORed with itself is zero, so this threshold and the similar ones below are 0.0.
        if (selectorValue < Double.longBitsToDouble(0xa05eb90f29ebe35dL ^ 0xa05eb90f29ebe35dL)) {
            selectorValue = -selectorValue * Double.longBitsToDouble(0x998a486e33ba9e71L ^ 0xa6597b5d0089ad42L);
        }

        selectorValue = selectorValue * Double.longBitsToDouble(0x9bc731c77e70f5d2L ^ 0xdbcf31c77e70f5d2L)
                - Double.longBitsToDouble(0xcb98decf93dc1810L ^ 0x8b98decf93dc1810L);

        if (selectorValue < Double.longBitsToDouble(0xf04da2f2f1851354L ^ 0xf04da2f2f1851354L)) {
            selectorValue /= Double.longBitsToDouble(0xa01a6b6cf3008e9aL ^ 0xe01a6b6cf3008e9aL);
            if (selectorValue < Double.longBitsToDouble(0x29ad2560882926eaL ^ 0x965d2560882926eaL)) {
                selectorValue = Double.longBitsToDouble(0x14f771ca9543073bL ^ 0xab0771ca9543073bL);
            }

            selectorValue /= Double.longBitsToDouble(0x6c38e54d7e1716b4L ^ 0x53ce832b187170d2L);
            selectorValue /= Double.longBitsToDouble(0xaa6d481244f81ed5L ^ 0xea6d481244f81ed5L);

            baseDensity = Double.longBitsToDouble(0xbbc4d04bcf027323L ^ 0xbbc4d04bcf027323L);
        } else {
            if (selectorValue > Double.longBitsToDouble(0x384a20746d53c633L ^ 0x7ba20746d53c633L)) {
                selectorValue = Double.longBitsToDouble(0x2fcff88e679d4443L ^ 0x103ff88e679d4443L);
            }
            selectorValue /= Double.longBitsToDouble(0xa0b45f734e7613d5L ^ 0xe0945f734e7613d5L);
        }

        // Clamps baseDensity to be non-negative before a constant is added.
        if (baseDensity < Double.longBitsToDouble(0x3d932707acd72ae2L ^ 0x3d932707acd72ae2L)) {
            baseDensity = Double.longBitsToDouble(0x73f14009a839bfa1L ^ 0x73f14009a839bfa1L);
        }

        baseDensity += Double.longBitsToDouble(0x295f24cedb3d98b3L ^ 0x16bf24cedb3d98b3L);

        // Turns the selector into a value relative to terrainBias; computeOffset uses it as the
        // reference height.
        selectorValue = selectorValue * terrainBias / Double.longBitsToDouble(0x18e85064924020a1L ^ 0x58c85064924020a1L);
        selectorValue = terrainBias + selectorValue * Double.longBitsToDouble(0xef978713461a4befL ^ 0xaf878713461a4befL);

        // The loop starts at zero and covers every density slot; sampleY shifts each slot by
        // minCellY.
        for (int sampleIndex = (int)((long)999543279 ^ 999543279); sampleIndex < densities.length; sampleIndex++) {
            int sampleY = sampleIndex + minCellY;
            // Argument mapping: depthBias becomes factor, selectorValue becomes base and
            // baseDensity becomes divisor.
            double offset = computeOffset(sampleY, depthBias, selectorValue, baseDensity);

            // The blend weight comes from selectorNoise at its own frequencies (frequency over
            // scale per axis), shifted and divided so that it can be compared against the two
            // thresholds.
            double blend = (selectorNoise.sample4D(
                    blockX, sampleY, blockZ,
                    frequencyX / scaleX, frequencyY / scaleY, frequencyX / scaleZ
            ) / Double.longBitsToDouble(0xf69143009fd1d901L ^ 0xb6b543009fd1d901L)
                    + Double.longBitsToDouble(0x1944d325f69ed9fdL ^ 0x26b4d325f69ed9fdL))
                    / Double.longBitsToDouble(0x4ab3bce7ca5b980L ^ 0x44ab3bce7ca5b980L);

            double value;

            // Below the low threshold only the lower noise is sampled and above the high one only
            // the upper, which saves a sample. Between them the two are linearly interpolated:
            // lower 2, upper 6 and blend 0.25 give 2 + 4 × 0.25 = 3.
            if (blend < Double.longBitsToDouble(0x817d8fa9f13af6d2L ^ 0x817d8fa9f13af6d2L)) {
                value = lowerNoise.sample4D(blockX, sampleY, blockZ, frequencyX, frequencyY, frequencyX) / lowerAmplitude;
            } else if (blend > Double.longBitsToDouble(0x1ebd2e0e77f3f619L ^ 0x214d2e0e77f3f619L)) {
                value = upperNoise.sample4D(blockX, sampleY, blockZ, frequencyX, frequencyY, frequencyX) / upperAmplitude;
            } else {
                double lowerValue = lowerNoise.sample4D(blockX, sampleY, blockZ, frequencyX, frequencyY, frequencyX) / lowerAmplitude;
                double upperValue = upperNoise.sample4D(blockX, sampleY, blockZ, frequencyX, frequencyY, frequencyX) / upperAmplitude;
                value = lowerValue + (upperValue - lowerValue) * blend;
            }

            double delta = value - offset;
            delta /= verticalScale;
            // gradient is copied before sampleInitialDensity, so gradients skip that step but
            // still receive applyDensityBlend.
            double gradient = delta;

            delta = sampleInitialDensity(delta, invScale, blockX, sampleY, blockZ);

            delta = applyDensityBlend(delta, sampleIndex);
            gradient = applyDensityBlend(gradient, sampleIndex);

            densities[sampleIndex] = delta;
            gradients[sampleIndex] = gradient;
        }
    }
    /**
     * Transforms each char in place by XOR with a rolling key. The key depends on seed, salt and
     * index, and all three are updated every step, so each output char depends on the state left
     * by the chars before it. An empty array returns an empty string without entering the loop.
     */
    private static String decodeString11(char[] chars, long seed, int salt) {
        int state = (int)((long)1530841553 ^ -1377320229);
        int key = (state | salt) - (state & salt);
        for (int index = (int)((long)2123035304 ^ 2123035304) & 0xFFFFFFF8 | (int)0x7e8af2a8 & 0x7;
             index < chars.length;
             index++) {

            int seedLow = (int)(seed);
            int maskA = (key | seedLow) - (key & seedLow);
            int seedMask = (int)((long)1546564060 ^ -1546564061);
            int indexMask = (index | seedMask) - (index & seedMask);
            int combined = maskA & ~indexMask | indexMask & ~maskA;
            int offset = salt - index * chars.length;

            key = index + ((~((combined | offset) - (combined & offset)) + 1) * salt & ~index);

            char ch = chars[index];
            // (ch | key) & (~key | ~ch) is ch ^ key; the cast keeps the low 16 bits.
            chars[index] = (char)((ch | key) & (~key | ~ch));

            int shift = ((int)334973185L & ~334973438 | 0x13f749fe & ~(int)334973185L | ~index) - ~index;
            // ~(shift - 1) equals -shift, and Java uses only the low five bits of a shift
            // distance, so this is salt shifted right by 32 minus shift (mod 32).
            int shifted = salt >>> ~(shift - 1);

            // The bits of shifted occupy only the low positions that salt << shift leaves zero, so
            // the mask changes nothing and the addition acts as OR, giving salt rotated left by
            // shift. A shift of zero mod 32 leaves salt unchanged.
            salt = shifted + (salt << shift & ~shifted);

            seed ^= (long)shift;
        }

        return new String(chars);
    }

    @Override
    protected OctaveNoise getBiomeNoise() {
        return baseNoise;
    }

    /**
     * Linear offset from the reference height: y 70, base 64, factor 2 and divisor 4 give (6 × 2)
     * / 4 = 3. Negative results are multiplied by a constant, so heights below base are scaled
     * differently. A zero divisor yields an infinite or NaN double, not an exception.
     */
    private double computeOffset(int y, double factor, double base, double divisor) {
        double offset = (y - base) * factor / divisor;
        if (offset < Double.longBitsToDouble(0x5932145fc0481bfL ^ 0x5932145fc0481bfL)) {
            offset *= Double.longBitsToDouble(0xad579eb7d3714d7aL ^ 0xed479eb7d3714d7aL);
        }
        return offset;
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structures, ChunkAccess chunk, StubBiomeSource biomes, RandomState randomState) {
        double scale = Double.longBitsToDouble(0xdc8bcb9563f2d92aL ^ 0xe32bcb9563f2d92aL);
        ChunkPos chunkPos = chunk.getPos();
        int x = chunkPos.x;
        int z = chunkPos.z;
        int minX = chunk.getPos().getMinBlockX();
        int minZ = chunk.getPos().getMinBlockZ();
        // Built from the chunk coordinates; every nextDouble and nextInt below is drawn in a fixed
        // order (sand, gravel, depth, then one bedrock draw per block), so reordering those calls
        // changes the output for the same chunk.
        Random random = createChunkRandom(x, z);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        Aquifer aquifer = createAquifer(chunk, randomState);
        ColumnData columnData = getColumnAt(x, z);
        MutableBlockContext blockContext = new MutableBlockContext();

        // The two terrain arrays read the same noise but differ in which argument takes the
        // chunk-Z product and the fixed double, so they sample different planes; both are indexed
        // as localZ + localX × stride.
        double[] terrainSamples = terrainNoise.fillNoise3D(
                x * (((int)-806252156L | (int)0xcff19194) - ((int)-806252156L & (int)0xcff19194)),
                z * (((int)-1608805152L | (int)0xa01b94f0) & (~(int)-1608805136 | ~(int)-1608805152L)),
                Double.longBitsToDouble(0x28d051229db85d9eL ^ 0x28d051229db85d9eL),
                ((int)-356239375L | (int)0xeac437e1) & (~(int)-356239391 | ~(int)-356239375L),
                (int)117881958L & ~(int)117881974 | (int)0x706bc76 & ~(int)117881958L,
                ((int)61805822L | (int)0x3af14ff) - ((int)61805822L & (int)0x3af14ff),
                scale, scale,
                Double.longBitsToDouble(0x7805783c2ab09de5L ^ 0x47f5783c2ab09de5L)
        );

        double[] terrainSamples2 = terrainNoise.fillNoise3D(
                x * (int)((long)1756458267 ^ 1756458251),
                Double.longBitsToDouble(0x760f168f6130a6b0L ^ 0x36545654ea9cd7bdL),
                z * (int)((long)1436344773 ^ 1436344789),
                (int)((long)1235921258 ^ 1235921274),
                ((int)-1142828215L | (int)0xbbe1d348) - ((int)-1142828215L & (int)0xbbe1d348),
                (int)((long)-1718971665 ^ -1718971649),
                scale,
                Double.longBitsToDouble(0x730517c8e628a9fcL ^ 0x4cf517c8e628a9fcL),
                scale
        );

        // Scaled variant that feeds depthValue, the thickness of the filler run.
        double[] lowSamples = lowNoise.fillNoise3D(
                x * ((int)-203470683L & ~(int)-203470667 | (int)0xf3df48b5 & ~(int)-203470683L),
                z * (int)((long)1947955360 ^ 1947955376),
                Double.longBitsToDouble(0x9af37d2aca9311d0L ^ 0x9af37d2aca9311d0L),
                (int)((long)1977677583 ^ 1977677599),
                ((int)-2051548677L | (int)0x85b7d9eb) - ((int)-2051548677L & (int)0x85b7d9eb),
                (int)((long)-549344262 ^ -549344261),
                scale * Double.longBitsToDouble(0xfacd8340735b8fecL ^ 0xbacd8340735b8fecL),
                scale * Double.longBitsToDouble(0xc6302eb670a8e9cL ^ 0x4c6302eb670a8e9cL),
                scale * Double.longBitsToDouble(0x4a524ec2ddc7dc9aL ^ 0xa524ec2ddc7dc9aL)
        );

        // Both column loops start at zero (a value XORed with itself).
        for (int localZ = (int)((long)1684492724 ^ 1684492724); localZ < (int)((long)-1907924707 ^ -1907924723); localZ++) {
            for (int localX = (int)((long)1501417848 ^ 1501417848); localX < ((int)-313550512L & ~(int)-313550528 | (int)0xed4f9940 & ~(int)-313550512L); localX++) {
                int worldX = minX + localX;
                int worldZ = minZ + localZ;
                // Used only to choose the biome, not to decide where blocks change.
                int surfaceY = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG).getFirstAvailable(localX, localZ);
                // Surface painting starts at the column height minus a constant, or at minY when
                // both constructor flags are false.
                int surfaceLevel = (!noiseEnabled && !oreVeinsEnabled) ? minY :
                        columnData.getHeight(worldX, worldZ, ColumnData.Type.SURFACE) - (int)((long)711276976 ^ 711276984);

                // Noise plus random jitter is compared with 0.0 and mapped to one of two ints;
                // later code only tests whether the result is non-zero.
                int hasSand = terrainSamples[localZ + localX * (int)((long)-214256696 ^ -214256680)] +
                        random.nextDouble() * Double.longBitsToDouble(0xfba8485f1ebec47cL ^ 0xc461d1c687275de6L) >
                        Double.longBitsToDouble(0xb2be7f416ea691d3L ^ 0xb2be7f416ea691d3L)
                        ? ((int)2034499141L | (int)0x7943fe44) & (~(int)2034499140 | ~(int)2034499141L)
                        : ((int)-1204284716L | (int)0xb83812d4) - ((int)-1204284716L & (int)0xb83812d4);

                int hasGravel = terrainSamples2[localZ + localX * (int)((long)-568000631 ^ -568000615)] +
                        random.nextDouble() * Double.longBitsToDouble(0xb31ad102c070d38cL ^ 0x8cd3489b59e94a16L) >
                        Double.longBitsToDouble(0xf05b87e20d0fb167L ^ 0xb05387e20d0fb167L)
                        ? (int)((long)-1530639540 ^ -1530639539)
                        : ((int)767754685L | (int)0x2dc301bd) & (~(int)767754685 | ~(int)767754685L);

                // The cast truncates toward zero, so small positive sums become 0 and take the
                // depthValue <= 0 branch.
                int depthValue = (int)(lowSamples[localZ + localX * (((int)-1054089299L | (int)0xc12bdfbd) & (~(int)-1054089283 | ~(int)-1054089299L))]
                        / Double.longBitsToDouble(0xf474f4a1b7c8b0feL ^ 0xb47cf4a1b7c8b0feL) +
                        Double.longBitsToDouble(0xc630a2c42debbce1L ^ 0x8638a2c42debbce1L) +
                        random.nextDouble() * Double.longBitsToDouble(0x24ca8fa7a1799dd7L ^ 0x1b1a8fa7a1799dd7L));

                int runDepth = ((int)-461291145L | (int)0x1b7ebe88) & (~(int)461291144 | ~(int)-461291145L);
                // pos is reused: here it holds world coordinates for the biome lookup, and the
                // inner loop then overwrites it with chunk-local coordinates.
                Holder<Biome> biome = biomes.getBiomeForGeneration(region, pos.set(worldX, surfaceY, worldZ));
                BiomeSurface surface = BiomeSurface.surfaceForBiome(biome);
                BlockState topState = surface.getNormal().topBlock();
                BlockState underState = surface.getNormal().fillerBlock();

                // Top-down order is required, because runDepth counts filler layers downward from
                // the last air block seen.
                for (int depth = maxY - (int)((long)2037690480 ^ 2037690481); depth >= minY; depth--) {
                    pos.set(localX, depth, localZ);
                    BlockState current = chunk.getBlockState(pos);

                    // Checked first on every block, so one nextInt is drawn per depth even above
                    // the bedrock band.
                    if (depth <= baseMinY + random.nextInt((int)((long)361641096 ^ 361641101))) {
                        chunk.setBlockState(pos, Blocks.BEDROCK.defaultBlockState());
                    } else if (depth >= surfaceLevel) {
                        // Air resets runDepth; only blocks equal to defaultBlock are repainted,
                        // and any other block is left as it is.
                        if (current.isAir()) {
                            runDepth = (int)((long)-1723053059 ^ 1723053058);
                        } else if (current.is(defaultBlock.getBlock())) {
                            if (runDepth == (((int)-1118470351L | (int)0x42aa80ce) & (~(int)1118470350 | ~(int)-1118470351L))) {
                                // A non-positive depth leaves a bare surface: air on top with the
                                // default block as filler.
                                if (depthValue <= 0) {
                                    topState = ModBlockStates.AIR;
                                    underState = defaultBlock;
                                } else if (depth >= this.seaLevel - ((int)-1905253557L & ~(int)-1905253553 | (int)0x8e70234f & ~(int)-1905253557L) &&
                                        depth <= this.seaLevel + (int)((long)-1147754420 ^ -1147754419)) {
                                    topState = surface.getNormal().topBlock();
                                    underState = surface.getNormal().fillerBlock();
                                    if (hasGravel != 0) {
                                        topState = surface.getBeachGravel().topBlock();
                                        underState = surface.getBeachGravel().fillerBlock();
                                    }
                                    if (hasSand != 0) {
                                        topState = surface.getBeachSand().topBlock();
                                        underState = surface.getBeachSand().fillerBlock();
                                    }
                                }

                                // From here the next depthValue default blocks below receive
                                // underState.
                                runDepth = depthValue;

                                // Below sea level an exposed air top is replaced using the
                                // aquifer's answer for this world position, and a fluid update is
                                // scheduled for whatever ends up in topState.
                                if (depth < this.seaLevel && topState.isAir()) {
                                    BlockState fluid = aquifer.computeSubstance(
                                            blockContext.setPosition(worldX, depth, worldZ),
                                            Double.longBitsToDouble(0x68abdcf60bcddd9L ^ 0x68abdcf60bcddd9L)
                                    );
                                    int noFluidResult;
                                    if (fluid == null) {
                                        noFluidResult = ((int)-1249868388L | (int)0xb580859d) & (~(int)-1249868387 | ~(int)-1249868388L);
                                    } else {
                                        noFluidResult = ((int)-1902382857L | (int)0x8e9bf0f7) & (~(int)-1902382857 | ~(int)-1902382857L);
                                    }
                                    int noFluid = noFluidResult;
                                    topState = noFluid != 0 ? ModBlockStates.AIR : fluid;
                                    scheduleFluidUpdate(chunk, aquifer, pos, topState);
                                }

                                // Filler is placed instead of the top block when the depth is
                                // below the sea-level bound and either inside the lower band or
                                // covered by a non-air block.
                                current = depth < this.seaLevel - ((int)-303368003 ^ -303368004) &&
                                        (depth >= this.seaLevel - ((int)-653015898L & ~(int)-653015897 | (int)0xd913c4a7 & ~(int)-653015898L) ||
                                        !chunk.getBlockState(pos.above()).isAir()) ? underState : topState;
                                chunk.setBlockState(pos, current);

                            } else if (runDepth > 0) {
                                runDepth--;
                                chunk.setBlockState(pos, underState);

                                // When a sand run ends, a random number of sandstone layers
                                // follows; underState stays sandstone for the rest of this column.
                                if (runDepth == 0 && underState.is(ModBlocks.SAND)) {
                                    runDepth = random.nextInt((int)((long)-1564797015 ^ -1564797011));
                                    underState = ModBlockStates.SANDSTONE;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
