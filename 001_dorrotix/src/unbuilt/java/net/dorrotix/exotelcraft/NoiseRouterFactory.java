/*
 * Builds a NoiseRouter for world generation out of registered density functions and noise
 * parameters. Static initialization fills a sixteen-entry string table first, and the key fields
 * then turn each entry into a density-function registry key in the default namespace.
 * createNoiseRouter looks those keys up in the caller's HolderGetter, combines them with climate,
 * cave and jaggedness terms through the helper methods, and shapes the result by height with
 * applyTerrainShaping. The largeBiomes flag picks which registered inputs and shaping values are
 * used, and the amplified flag picks the last router argument and negates the cave density.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.densityfunction.DensityFunction;
import net.minecraft.world.level.levelgen.densityfunction.DensityFunctions;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class NoiseRouterFactory {
    /**
     * Sized and filled by initStringTable; outside that, its entries are read only by the key
     * fields below, at indices 0 through 15.
     */
    private static String[] stringTable;

    static {
        // Must stay above the key fields: static initializers run in text order, so moving this
        // block below them would index a null table and fail class initialization.
        initStringTable();
    }

    private static final ResourceKey<DensityFunction> shiftXKey = createKey(stringTable[0]);
    private static final ResourceKey<DensityFunction> shiftZKey = createKey(stringTable[1]);
    public static final ResourceKey<DensityFunction> barrierKey = createKey(stringTable[2]);
    public static final ResourceKey<DensityFunction> fluidFloodednessKey = createKey(stringTable[3]);
    public static final ResourceKey<DensityFunction> fluidSpreadKey = createKey(stringTable[4]);
    public static final ResourceKey<DensityFunction> flatTemperatureKey = createKey(stringTable[5]);
    public static final ResourceKey<DensityFunction> flatVegetationKey = createKey(stringTable[6]);
    private static final ResourceKey<DensityFunction> standardBaseKey = createKey(stringTable[7]);
    private static final ResourceKey<DensityFunction> largeTemperatureKey = createKey(stringTable[8]);
    private static final ResourceKey<DensityFunction> largeVegetationKey = createKey(stringTable[9]);
    private static final ResourceKey<DensityFunction> largeBaseKey = createKey(stringTable[10]);
    private static final ResourceKey<DensityFunction> upperCaveKey = createKey(stringTable[11]);
    private static final ResourceKey<DensityFunction> jaggednessKey = createKey(stringTable[12]);
    private static final ResourceKey<DensityFunction> finalDensityKey = createKey(stringTable[13]);
    private static final ResourceKey<DensityFunction> caveEntranceKey = createKey(stringTable[14]);
    private static final ResourceKey<DensityFunction> depthKey = createKey(stringTable[15]);



    private static ResourceKey<DensityFunction> createKey(String name) {
        // Every key goes into the density-function registry under the default namespace, so equal
        // names from the table give equal keys.
        return ResourceKey.create(Registries.DENSITY_FUNCTION, Identifier.withDefaultNamespace(name));
    }

    private static DensityFunction getDensityFunction(HolderGetter<DensityFunction> noiseParameters, ResourceKey<DensityFunction> key) {
        // getOrThrow fails at build time if the key is absent from the getter; the HolderHolder
        // wrapper delegates to the registered holder's value.
        return new DensityFunctions.HolderHolder(noiseParameters.getOrThrow(key));
    }

    /**
     * Combines cave-layer, cheese, jaggedness, depth and upper-cave terms with a cave-entrance
     * floor. The noise part is 4·layer² + clamp(0.27 + cheese, −1, 1) + clamp(1.5 − 0.64·input, 0,
     * 0.5), capped first by the jaggedness function and then by depth plus upper cave. For the
     * last clamp, input 1 gives 0.86, clamped to 0.5; input 2 gives 0.22; any input of 2.34375 or
     * more gives 0.
     */
    private static DensityFunction createCaveDensity(HolderGetter<DensityFunction> densityFunctions, HolderGetter<NormalNoise> noise, DensityFunction input, boolean largeBiomes) {
        DensityFunction densityfunction = getDensityFunction(densityFunctions, depthKey);
        DensityFunction densityfunction1 = getDensityFunction(densityFunctions, upperCaveKey);
        DensityFunction densityfunction2 = DensityFunctions.noise(noise.getOrThrow(Noises.CAVE_LAYER), 8.0);
        DensityFunction densityfunction3 = DensityFunctions.mul(DensityFunctions.constant(4.0), densityfunction2.square());
        DensityFunction densityfunction4 = DensityFunctions.noise(noise.getOrThrow(Noises.CAVE_CHEESE), 0.6666666666666666);
        DensityFunction entrance = getDensityFunction(densityFunctions, caveEntranceKey);
        // rangeChoice turns entrance values from −1000000 up to just under 0.03 into −1000000, so
        // the outer max lets the entrance function win only where it reaches 0.03 or more, or lies
        // below that range.
        DensityFunction densityfunction5 = DensityFunctions.max(DensityFunctions.min(DensityFunctions.min(DensityFunctions.add(densityfunction3, DensityFunctions.add(DensityFunctions.add(DensityFunctions.constant(0.27F), densityfunction4).clamp(-1.0, 1.0), DensityFunctions.add(DensityFunctions.constant(1.5), DensityFunctions.mul(DensityFunctions.constant(-0.64F), input)).clamp(0.0, 0.5))), getDensityFunction(densityFunctions, jaggednessKey)), DensityFunctions.add(densityfunction, densityfunction1)), DensityFunctions.rangeChoice(entrance, -1000000, 0.03F, DensityFunctions.constant(-1000000), entrance));
        // The caller passes its amplified flag here, so amplified routers get the whole cave
        // density multiplied by −1.
        return largeBiomes ? DensityFunctions.mul(densityfunction5, DensityFunctions.constant(-1.0)) : densityfunction5;
    }

    private static DensityFunction interpolatedSqueeze(DensityFunction densityFunction, int lowestPreliminarySurface, int height) {
        // Blended density is scaled by 0.64 before interpolation with the two given ints, then
        // squeezed; createNoiseRouter calls this with 4 and 8.
        return DensityFunctions.interpolated(DensityFunctions.mul(DensityFunctions.blendDensity(densityFunction), DensityFunctions.constant(0.64F)), lowestPreliminarySurface, height).squeeze();
    }

    public static NoiseRouter createNoiseRouter(HolderGetter<DensityFunction> densityFunctions, HolderGetter<NormalNoise> noise, boolean largeBiomes, boolean amplified) {
        DensityFunction densityfunction = getDensityFunction(densityFunctions, shiftXKey);
        DensityFunction densityfunction1 = getDensityFunction(densityFunctions, shiftZKey);
        // Both climate noises share the same X and Z shift functions and a 0.25 scale, so they
        // sample one shifted coordinate grid.
        DensityFunction densityfunction2 = DensityFunctions.shiftedNoise2d(densityfunction, densityfunction1, 0.25, noise.getOrThrow(Noises.TEMPERATURE));
        DensityFunction densityfunction3 = DensityFunctions.shiftedNoise2d(densityfunction, densityfunction1, 0.25, noise.getOrThrow(Noises.VEGETATION));
        DensityFunction base = getDensityFunction(densityFunctions, largeBiomes ? largeTemperatureKey : flatTemperatureKey);
        DensityFunction base1 = getDensityFunction(densityFunctions, largeBiomes ? largeVegetationKey : flatVegetationKey);
        // quarterNegative quarters negative products and the factor 4 restores them, so only
        // positive products grow: 0.5 becomes 2.0, while −0.5 becomes −0.125 and then −0.5 again.
        DensityFunction base2 = createQuarterNegativeProduct(DensityFunctions.cache(base), base1);
        DensityFunction base3 = getDensityFunction(densityFunctions, largeBiomes ? largeBaseKey : standardBaseKey);
        DensityFunction base4 = DensityFunctions.min(base3, DensityFunctions.mul(DensityFunctions.constant(5.0), getDensityFunction(densityFunctions, jaggednessKey)));
        // Where base3 lies from −1000000 up to below 1.5625 the jaggedness-capped base4 is used;
        // at 1.5625 or more the cave density takes over, built with base3 itself as its input.
        DensityFunction base5 = DensityFunctions.rangeChoice(base3, -1000000, 1.5625, base4, createCaveDensity(densityFunctions, noise, base3, amplified));
        // The height-shaped density is interpolated and squeezed before the registered
        // final-density function caps it from above.
        DensityFunction base6 = DensityFunctions.min(interpolatedSqueeze(applyTerrainShaping(largeBiomes, base5), 4, 8), getDensityFunction(densityFunctions, finalDensityKey));
        DensityFunction base7 = getDensityFunction(densityFunctions, barrierKey);
        DensityFunction base8 = getDensityFunction(densityFunctions, fluidFloodednessKey);
        DensityFunction base9 = getDensityFunction(densityFunctions, fluidSpreadKey);
        // Shifting by −0.703125 and clamping to ±64 bounds the product term before the same height
        // shaping used for the main density.
        DensityFunction base10 = applyTerrainShaping(largeBiomes, DensityFunctions.add(base2, DensityFunctions.constant(-0.703125)).clamp(-64.0, 64.0));
        // Amplified routers take base5 as it is, skipping the height shaping, interpolation,
        // squeeze and final-density cap that produce base6.
        return new NoiseRouter(densityfunction2, densityfunction3, base7, base8, base1, base9, base10, amplified ? base5 : base6);
    }

    private static DensityFunction applyTerrainShaping(boolean largeBiomes, DensityFunction densityFunction) {
        // Uses world bottom −64 and height 384. Non-large biomes fade to −0.078125 between y 240
        // and 256 and to 0.1171875 at y −64; large biomes use y 304 to 320 and 0.4.
        return lerpYGradients(densityFunction, -64, 384, largeBiomes ? 16 : 80, largeBiomes ? 0 : 64, -0.078125F, 0, 24, largeBiomes ? 0.4F : 0.1171875F);
    }

    private static DensityFunction createQuarterNegativeProduct(DensityFunction left, DensityFunction right) {
        DensityFunction densityfunction = DensityFunctions.mul(right, left);
        return DensityFunctions.mul(DensityFunctions.constant(4.0), densityfunction.quarterNegative());
    }

    /**
     * Blends the input toward fixed values near two height bands with two clamped Y gradients. The
     * first falls from 1 to 0 between bottomStartWorldY + destinationGap − bottomLerpEndWorldY and
     * the same sum minus bottomLerpStartWorldY, so above that band the result is
     * valueAtBottomLerp. The second rises from 0 to 1 between bottomStartWorldY +
     * topLerpStartWorldY and bottomStartWorldY + topLerpEndWorldY, so below it the result is
     * valueAtTopLerp. With −64, 384, 80, 64 the input is kept fully up to y 240.
     */
    private static DensityFunction lerpYGradients(DensityFunction densityFunction, int bottomStartWorldY, int destinationGap, int bottomLerpEndWorldY, int bottomLerpStartWorldY, float valueAtBottomLerp, int topLerpStartWorldY, int topLerpEndWorldY, float valueAtTopLerp) {
        DensityFunction densityfunction = DensityFunctions.yClampedGradient(
                bottomStartWorldY + destinationGap - bottomLerpEndWorldY,
                bottomStartWorldY + destinationGap - bottomLerpStartWorldY,
                1.0F,
                0.0F
        );

        DensityFunction densityfunction2 = DensityFunctions.lerp(densityfunction, valueAtBottomLerp, densityFunction);

        DensityFunction densityfunction3 = DensityFunctions.yClampedGradient(
                bottomStartWorldY + topLerpStartWorldY,
                bottomStartWorldY + topLerpEndWorldY,
                0.0F,
                1.0F
        );
        // Applied last, so the top value overrides the first blend at low heights; at y −52 with a
        // band of −64 to −40 the result lies halfway between valueAtTopLerp and densityfunction2.
        return DensityFunctions.lerp(densityfunction3, valueAtTopLerp, densityfunction2);
    }

    private static void fillStringTable() {
        // Each entry comes from decryptString over its own character array, a pair of XORed long
        // constants and an int seed; indices 0 to 15 must all be set before the key fields read
        // them.
        stringTable[0] = decryptString("".toCharArray(), 0x7774168013ade687L ^ 0x72dc1356e07b7de9L, -1773383742);
        stringTable[1] = decryptString("".toCharArray(), 0xf882f83ca897be9L ^ 0x45c689a8361343c9L, 595452427);
        stringTable[2] = decryptString("".toCharArray(), 0x459777773d985aeeL ^ 0xfd5b6cf75a458979L, 356580897);
        stringTable[3] = decryptString("".toCharArray(), 0x135f0d841bd110c1L ^ 0xfbfe5b5f958e648bL, -1808139598);
        stringTable[4] = decryptString("".toCharArray(), 0x676f9011a5bc2393L ^ 0x16bba98644af421fL, -517998266);
        stringTable[5] = decryptString("".toCharArray(), 0x29ac5bc3f06a6682L ^ 0xcf978ab40a22e6c1L, -1129979943);
        stringTable[6] = decryptString("".toCharArray(), 0xdc2a8f9d02972867L ^ 0x810096e859dab32dL, -2033212750);
        stringTable[7] = decryptString("".toCharArray(), 0xeb0470f74e0b7849L ^ 0xf87b978e69809661L, -887651155);
        stringTable[8] = decryptString("".toCharArray(), 0x2b407b93f3291fd5L ^ 0x9baea70cc898132dL, -177361007);
        stringTable[9] = decryptString("".toCharArray(), 0xdd10a2f4704c3cfcL ^ 0x31039e5ada667e40L, -2025175420);
        stringTable[10] = decryptString("".toCharArray(), 0xba9cd514d7d5cc4aL ^ 0x789887fe5adc8b27L, -1447738015);
        stringTable[11] = decryptString("".toCharArray(), 0x804710d1d5f78181L ^ 0x6baedda5e91c500aL, -586594580);
        stringTable[12] = decryptString("".toCharArray(), 0x41700851b5f28fc1L ^ 0x736c059664f31d37L, 1057715666);
        stringTable[13] = decryptString("".toCharArray(), 0xf9e7539f69c26641L ^ 0xa05177bccbdfd113L, -340870695);
        stringTable[14] = decryptString("".toCharArray(), 0x6a25699c2ad71bc9L ^ 0x9f76bd4bee38919cL, -2040494577);
        stringTable[15] = decryptString("".toCharArray(), 0xbfa58020ff1cb646L ^ 0xc78771ecc92520dbL, 1172632236);
    }

    private static void initStringTable() {
        // Sixteen slots match the indices written by fillStringTable and read by the key fields.
        stringTable = new String[16];
        fillStringTable();
    }

    /**
     * Transforms the array in place and returns a new String of it, so the same inputs always give
     * the same output. The mask for each char depends on its index, the running state and key1,
     * and both state and key1 change after every char, so chars must be processed in order.
     */
    private static String decryptString(char[] array, long key1, int key2) {
        int state = key2;
        for (int i = 0; i < array.length; i++) {
            // The int cast keeps only the low 32 bits of key1 in the mask.
            array[i] ^= (char) (state ^ (int) key1 ^ ~i);
            // State rotates left by 3 bits and is XORed with i times a fixed multiplier, which
            // wraps silently on int overflow.
            state = (Integer.rotateLeft(state, 3) ^ (i * 1850440538));
            key1 ^= i;
        }
        return new String(array);
    }
}
