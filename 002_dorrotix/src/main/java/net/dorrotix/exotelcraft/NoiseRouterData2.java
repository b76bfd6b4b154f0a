/*
 * Builds the density functions and noise routers that shape terrain, caves, climate sampling and
 * ore veins for world generation. A static initializer fills a string table and turns each slot
 * into a density-function registry key. bootstrap then registers a fixed chain of functions under
 * those keys. Whenever a helper looks up another key, that key has already been registered earlier
 * in bootstrap. The router factories resolve the keys through a HolderGetter and wire the results
 * into NoiseRouter's fifteen slots, so they only work against a registry that bootstrap has
 * filled. Shared static helpers layer y-gradient slides, blending, squeezing, caching and range
 * choices over raw noise.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.TerrainProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.OreVeinifier;
import net.minecraft.world.level.levelgen.synth.BlendedNoise;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

@Deprecated
public class NoiseRouterData2 {
    /**
     * Computed in int as 16 * 16 * 16 = 4096 and then widened to long, which is the block count of
     * one 16-block cube.
     */
    public static final long CHUNK_SIZE_LIMIT = 16 * 16 * 16;
    private static final ResourceKey<DensityFunction> SPAGHETTI_ROUGHNESS;
    private static final ResourceKey<DensityFunction> NOODLE;
    public static final ResourceKey<DensityFunction> RIDGE;
    private static final ResourceKey<DensityFunction> JAGGEDNESS_AMPLIFIED;
    public static final ResourceKey<DensityFunction> FACTOR;
    private static final ResourceKey<DensityFunction> DEPTH_LARGE;
    private static final ResourceKey<DensityFunction> OFFSET_AMPLIFIED;
    private static final ResourceKey<DensityFunction> ZERO_FUNCTION;
    private static final float CAVE_BIAS = 0.08F;
    private static final ResourceKey<DensityFunction> SLOPED_CHEESE_AMPLIFIED;
    private static final DensityFunction ZERO;
    /**
     * The bracketed expression sets the table length. It must exceed every index written in
     * initStrings and every index read in the static block. Otherwise class initialization throws
     * ArrayIndexOutOfBoundsException, and every later use of the class fails with
     * NoClassDefFoundError.
     */
    private static String[] STRING_TABLE = new String[(int) ((long) 1257185663 ^ 1257185628)];
    private static final ResourceKey<DensityFunction> PILLARS;
    private static final ResourceKey<DensityFunction> SPAGHETTI_3D;
    public static final int SEA_LEVEL = 64;
    public static final ResourceKey<DensityFunction> JAGGEDNESS;
    private static final double DEFAULT_XZ_SCALE = 1.5;
    private static final ResourceKey<DensityFunction> BASE_3D_NOISE;
    private static final double DEFAULT_Y_SCALE = 1.5;
    private static final ResourceKey<DensityFunction> DEPTH_AMPLIFIED;
    private static final ResourceKey<DensityFunction> END_ISLANDS;
    private static final ResourceKey<DensityFunction> FACTOR_LARGE;
    private static final ResourceKey<DensityFunction> SPAGHETTI_2D;
    private static final ResourceKey<DensityFunction> JAGGEDNESS_LARGE;
    public static final ResourceKey<DensityFunction> EROSION;
    private static final ResourceKey<DensityFunction> SLOPED_CHEESE;
    private static final ResourceKey<DensityFunction> SHIFT_X;
    public static final ResourceKey<DensityFunction> RIDGES_FOLDED;
    private static final ResourceKey<DensityFunction> SLOPED_CHEESE_LARGE;
    public static final ResourceKey<DensityFunction> OFFSET;
    private static final ResourceKey<DensityFunction> Y_CLAMP_GRADIENT;
    public static final ResourceKey<DensityFunction> CONTINENTS;
    private static final ResourceKey<DensityFunction> BLENDED_NOISE;
    private static final ResourceKey<DensityFunction> SPAGHETTI_2D_THICKNESS;
    public static final ResourceKey<DensityFunction> DEPTH;
    private static final double SPLINE_FLOOR = -0.703125;
    private static final ResourceKey<DensityFunction> SHIFT_Z;
    private static final ResourceKey<DensityFunction> FACTOR_AMPLIFIED;
    private static final ResourceKey<DensityFunction> BASE_3D_NOISE_EXTRA;
    private static final DensityFunction FACTOR_BASE;
    private static final ResourceKey<DensityFunction> OFFSET_LARGE;
    public static final float DEFAULT_SPLINE_OFFSET = -0.50375F;
    private static final double DEFAULT_SCALE_HIGH = 1.5625;
    public static final ResourceKey<DensityFunction> CONTINENTS_LARGE;
    public static final ResourceKey<DensityFunction> EROSION_LARGE;

    static {
        // The key names come from the decoded string table, so it has to be filled first.
        initStrings();
        // Fallback that createAmplifiedBlend uses for the factor spline where the blend alpha is
        // zero. It is built once here and shared by all three terrain spline sets.
        FACTOR_BASE = DensityFunctions.constant(Double.longBitsToDouble(0x793ed96e13010e69L ^ 0x391ad96e13010e69L));
        // Shared fallback for the jaggedness spline in registerTerrainSpline, so jaggedness drops
        // out wherever the blend alpha is zero.
        ZERO = DensityFunctions.zero();
        // Each key takes its name from one table slot, and each index is plain int arithmetic. The
        // forms (a | b) - (a & b), a & ~b | b & ~a and (a | b) & (~a | ~b) all equal a ^ b. Two
        // keys that resolved to the same slot would name the same registry entry.
        ZERO_FUNCTION = createKey(STRING_TABLE[(int) ((long) 1846609482 ^ 1846609497)]);
        Y_CLAMP_GRADIENT = createKey(STRING_TABLE[(-1876181151 | 0x902bbf68) & (~-1876181144 | ~-1876181151)]);
        SHIFT_X = createKey(STRING_TABLE[438273096 & ~438273103 | 0x1a1f844f & ~438273096]);
        SHIFT_Z = createKey(STRING_TABLE[(int) ((long) -1936242828 ^ -1936242840)]);
        BLENDED_NOISE = createKey(STRING_TABLE[(1019708218 | 0x3cc78330) - (1019708218 & 0x3cc78330)]);
        BASE_3D_NOISE = createKey(STRING_TABLE[(int) ((long) 2131629983 ^ 2131629952)]);
        BASE_3D_NOISE_EXTRA = createKey(STRING_TABLE[(-1360347106 | 0xaeeac00f) & (~-1360347121 | ~-1360347106)]);
        CONTINENTS = createKey(STRING_TABLE[(-1268827373 | 0xb45f3b04) - (-1268827373 & 0xb45f3b04)]);
        EROSION = createKey(STRING_TABLE[(int) ((long) 139901163 ^ 139901181)]);
        RIDGE = createKey(STRING_TABLE[(int) ((long) 1952421066 ^ 1952421073)]);
        RIDGES_FOLDED = createKey(STRING_TABLE[(int) ((long) 1982275712 ^ 1982275726)]);
        OFFSET = createKey(STRING_TABLE[-46805626 & ~-46805618 | 0xfd35cd8e & ~-46805626]);
        FACTOR = createKey(STRING_TABLE[(int) ((long) -1018480995 ^ -1018481021)]);
        JAGGEDNESS = createKey(STRING_TABLE[(int) ((long) -1340672512 ^ -1340672486)]);
        DEPTH = createKey(STRING_TABLE[(int) ((long) -1134424999 ^ -1134424965)]);
        SLOPED_CHEESE = createKey(STRING_TABLE[(int) ((long) -1616765240 ^ -1616765231)]);
        CONTINENTS_LARGE = createKey(STRING_TABLE[(506015381 | 0x1e292e90) - (506015381 & 0x1e292e90)]);
        EROSION_LARGE = createKey(STRING_TABLE[(int) ((long) -456687685 ^ -456687685)]);
        OFFSET_LARGE = createKey(STRING_TABLE[(-1330952374 | 0xb0ab474e) & (~-1330952370 | ~-1330952374)]);
        FACTOR_LARGE = createKey(STRING_TABLE[(int) ((long) 1158738530 ^ 1158738542)]);
        JAGGEDNESS_LARGE = createKey(STRING_TABLE[(int) ((long) -391267031 ^ -391267029)]);
        DEPTH_LARGE = createKey(STRING_TABLE[(107156165 | 0x66312d7) - (107156165 & 0x66312d7)]);
        SLOPED_CHEESE_LARGE = createKey(STRING_TABLE[-565882363 & ~-565882352 | 0xde455210 & ~-565882363]);
        OFFSET_AMPLIFIED = createKey(STRING_TABLE[(int) ((long) -924433875 ^ -924433888)]);
        FACTOR_AMPLIFIED = createKey(STRING_TABLE[(1925585354 | 0x72c619c9) & (~1925585353 | ~1925585354)]);
        JAGGEDNESS_AMPLIFIED = createKey(STRING_TABLE[(-1480153646 | 0xa7c6a5f3) & (~-1480153613 | ~-1480153646)]);
        DEPTH_AMPLIFIED = createKey(STRING_TABLE[(-1382259138 | 0xad9c6623) & (~-1382259165 | ~-1382259138)]);
        SLOPED_CHEESE_AMPLIFIED = createKey(STRING_TABLE[(int) ((long) 80804116 ^ 80804148)]);
        END_ISLANDS = createKey(STRING_TABLE[(1336399718 | 0x4fa7d77e) - (1336399718 & 0x4fa7d77e)]);
        SPAGHETTI_ROUGHNESS = createKey(STRING_TABLE[(890758661 | 0x3517e604) & (~890758660 | ~890758661)]);
        SPAGHETTI_3D = createKey(STRING_TABLE[(int) ((long) -319337451 ^ -319337471)]);
        NOODLE = createKey(STRING_TABLE[(int) ((long) -794319598 ^ -794319587)]);
        PILLARS = createKey(STRING_TABLE[(-61071929 | 0xfc5c1dcc) - (-61071929 & 0xfc5c1dcc)]);
        SPAGHETTI_2D_THICKNESS = createKey(STRING_TABLE[(int) ((long) -361476069 ^ -361476067)]);
        SPAGHETTI_2D = createKey(STRING_TABLE[(-1026289341 | 0xc2d41153) - (-1026289341 & 0xc2d41153)]);
    }

    /**
     * Builds a router for the simpler presets. It reads the registered SHIFT_X and SHIFT_Z
     * holders, offsets the temperature and vegetation noises by them, and runs finalDensity
     * through blendAndSqueeze. Only the temperature, vegetation and final-density slots are
     * non-zero, so aquifers, ore veins, continents, erosion, depth and ridges all sample as zero.
     * getOrThrow fails if bootstrap has not registered the shift keys.
     */
    private static NoiseRouter createNoiseRouter(HolderGetter<DensityFunction> densityFunctions, HolderGetter<NormalNoise.NoiseParameters> noises, DensityFunction finalDensity) {
        DensityFunction shiftX = getDensityHolder(densityFunctions, SHIFT_X);
        DensityFunction shiftZ = getDensityHolder(densityFunctions, SHIFT_Z);
        // Both climate noises use the same shift pair, so their sampling offsets move together.
        // The double argument is the xz scale applied to the coordinates before sampling.
        DensityFunction temperature = DensityFunctions.shiftedNoise2d(shiftX, shiftZ, Double.longBitsToDouble(0xb0b0b45d6231a887L ^ 0x8f60b45d6231a887L), noises.getOrThrow(Noises.TEMPERATURE));
        DensityFunction vegetation = DensityFunctions.shiftedNoise2d(shiftX, shiftZ, Double.longBitsToDouble(0x9a0fc4181c50971aL ^ 0xa5dfc4181c50971aL), noises.getOrThrow(Noises.VEGETATION));
        DensityFunction squeezed = blendAndSqueeze(finalDensity);
        return new NoiseRouter(DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), temperature, vegetation, DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), squeezed, DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero());
    }

    /**
     * Every key lives in the density-function registry. Identifier.parse rejects malformed names,
     * and because this runs from the static block, such a failure stops the class from loading at
     * all.
     */
    private static ResourceKey<DensityFunction> createKey(String name) {
        return ResourceKey.create(Registries.DENSITY_FUNCTION, Identifier.parse(name));
    }

    /**
     * All fifteen slots hold the zero function, so this router samples 0 everywhere. Each call
     * constructs a new NoiseRouter.
     */
    protected static NoiseRouter emptyRouter() {
        return new NoiseRouter(DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero());
    }

    // Fills the string table with the decoded key names.
    private static void initStrings() {
        // Every entry follows the same pattern: a char array, a long key and an int seed go to
        // decodeString, and the result is stored at the computed slot. Slot expressions must stay
        // distinct and inside the table. This whole method must finish before the static block
        // calls createKey on any slot.
        STRING_TABLE[(int) ((long) -533903325 ^ -533903325)] = decodeString("".toCharArray(), 0x9118c0ae7ba9dc65L ^ 0x9118c0ae7ba8feb9L, (-122728164 | 0x1b5bfdd1) - (-122728164 & 0x1b5bfdd1));
        STRING_TABLE[(int) ((long) 2134064003 ^ 2134064002)] = decodeString("".toCharArray(), 0xd06939523c5e8718L ^ 0xd06939523c5f02c5L, (-7229350 | 0xa51ac4fe) & (~-1524972290 | ~-7229350));
        STRING_TABLE[(1128102661 | 0x433d7b07) - (1128102661 & 0x433d7b07)] = decodeString("".toCharArray(), 0x9d9f4895f3022161L ^ 0x9d9f4895f302dc70L, (-683804347 | 0x9da8f606) - (-683804347 & 0x9da8f606));
        STRING_TABLE[(int) ((long) 1751839322 ^ 1751839321)] = decodeString("".toCharArray(), 0xf01abcd7f898893L ^ 0xf01abcd7f895a35L, (int) ((long) -1466401928 ^ 28433857));
        STRING_TABLE[(-1896385574 | 0x8ef773de) - (-1896385574 & 0x8ef773de)] = decodeString("".toCharArray(), 0x3a87ccbfb56a5b99L ^ 0x3a87ccbfb56afac6L, (-1960180213 | 0x769475de) - (-1960180213 & 0x769475de));
        STRING_TABLE[-1788375556 & ~-1788375559 | 0x95678df9 & ~-1788375556] = decodeString("".toCharArray(), 0x223789778f8e738aL ^ 0x223789778f8e9114L, (306123718 | 0x88e90eec) - (306123718 & 0x88e90eec));
        STRING_TABLE[(-488305951 | 0xe2e50ae7) - (-488305951 & 0xe2e50ae7)] = decodeString("".toCharArray(), 0xc0687f8e019bc516L ^ 0xc0687f8e019ad707L, (-1940572809 | 0x778f499e) & (~2005879198 | ~-1940572809));
        STRING_TABLE[(int) ((long) 1129851978 ^ 1129851981)] = decodeString("".toCharArray(), 0x7b0df399d6704616L ^ 0x7b0df399d671c64cL, (int) ((long) 444798871 ^ 843849702));
        STRING_TABLE[(94490302 | 0x5a1ceb6) - (94490302 & 0x5a1ceb6)] = decodeString("".toCharArray(), 0xc506b730ae633d3bL ^ 0xc506b730ae62b875L, -247785165 & ~580744724 | 0x229d7614 & ~-247785165);
        STRING_TABLE[(1751600178 | 0x68674c3b) & (~1751600187 | ~1751600178)] = decodeString("".toCharArray(), 0x1106ea3565072748L ^ 0x1106ea3565074a52L, -1424532347 & ~-1522066736 | 0xa5471ad0 & ~-1424532347);
        STRING_TABLE[(-375654776 | 0xe99bf682) & (~-375654782 | ~-375654776)] = decodeString("".toCharArray(), 0x2e4f2c4638844477L ^ 0x2e4f2c4638847decL, (int) ((long) -374691786 ^ 970918169));
        STRING_TABLE[(int) ((long) -1355699417 ^ -1355699412)] = decodeString("".toCharArray(), 0xabea9b55cc5bc0caL ^ 0xabea9b55cc5bdff5L, (45344594 | 0x2cae0c91) & (~749603985 | ~45344594));
        STRING_TABLE[(int) ((long) 1286475352 ^ 1286475348)] = decodeString("".toCharArray(), 0x28adcd693e1db551L ^ 0x28adcd693e1cd059L, (int) ((long) 513984163 ^ -1475042504));
        STRING_TABLE[(-509203976 | 0xe1a629f5) & (~-509203979 | ~-509203976)] = decodeString("".toCharArray(), 0xc1f9bda5ceb44a77L ^ 0xc1f9bda5ceb406faL, (int) ((long) 637877649 ^ -243704959));
        STRING_TABLE[(int) ((long) 389276310 ^ 389276312)] = decodeString("".toCharArray(), 0x55943e6aa06bc523L ^ 0x55943e6aa06bd2a9L, (int) ((long) -1887225410 ^ -201165795));
        STRING_TABLE[(int) ((long) 583616008 ^ 583616007)] = decodeString("".toCharArray(), 0x23658d561565b145L ^ 0x23658d561565ac80L, (int) ((long) 1532757431 ^ -1973021212));
        STRING_TABLE[(-147216993 | 0xf739a58f) & (~-147217009 | ~-147216993)] = decodeString("".toCharArray(), 0x2a927c44e9ea8651L ^ 0x2a927c44e9eb052dL, (529030434 | 0x980e66ce) & (~-1743886642 | ~529030434));
        STRING_TABLE[(int) ((long) 662313781 ^ 662313764)] = decodeString("".toCharArray(), 0xd21c366935db674cL ^ 0xd21c366935da52a6L, (1570010312 | 0x2f17af16) - (1570010312 & 0x2f17af16));
        STRING_TABLE[(int) ((long) -1047381435 ^ -1047381417)] = decodeString("".toCharArray(), 0xef5305bf7b1fd036L ^ 0xef5305bf7b1fdb64L, (int) ((long) -612847821 ^ 1744871506));
        STRING_TABLE[(int) ((long) 567924763 ^ 567924744)] = decodeString("".toCharArray(), 0x124ffb436e3613b0L ^ 0x124ffb436e363e02L, -2008151588 & ~-1966813707 | 0x8ac4cdf5 & ~-2008151588);
        STRING_TABLE[1056343844 & ~1056343856 | 0x3ef68730 & ~1056343844] = decodeString("".toCharArray(), 0xbd1f8e8dc3d571eaL ^ 0xbd1f8e8dc3d5ab81L, (-904753928 | 0xc10b089e) - (-904753928 & 0xc10b089e));
        STRING_TABLE[(int) ((long) -301878732 ^ -301878751)] = decodeString("".toCharArray(), 0xd65a4522d447f376L ^ 0xd65a4522d447647bL, (956155954 | 0x3a188583) & (~974685571 | ~956155954));
        STRING_TABLE[(int) ((long) 1524681381 ^ 1524681395)] = decodeString("".toCharArray(), 0xa49d4b298eec6c27L ^ 0xa49d4b298eec1d57L, (1501871926 | 0xada23359) - (1501871926 & 0xada23359));
        STRING_TABLE[447221764 & ~447221779 | 0x1aa81013 & ~447221764] = decodeString("".toCharArray(), 0xf13d6c8be8abe641L ^ 0xf13d6c8be8ab9ca7L, (int) ((long) 2132645592 ^ 1615956790));
        STRING_TABLE[(int) ((long) -461621520 ^ -461621528)] = decodeString("".toCharArray(), 0x6dbbfb29e21281c3L ^ 0x6dbbfb29e2123d64L, (1960890457 | 0x9dcdb2e4) & (~-1647463708 | ~1960890457));
        STRING_TABLE[(int) ((long) -505613217 ^ -505613242)] = decodeString("".toCharArray(), 0x2fb1c877dff19639L ^ 0x2fb1c877dff0e987L, (int) ((long) 209867656 ^ -1707577869));
        STRING_TABLE[(int) ((long) -1091316668 ^ -1091316642)] = decodeString("".toCharArray(), 0x1e14ba3722a83255L ^ 0x1e14ba3722a8fcbcL, (-457831179 | 0xeadb5420) - (-457831179 & 0xeadb5420));
        STRING_TABLE[(972524969 | 0x39f78db2) & (~972524978 | ~972524969)] = decodeString("".toCharArray(), 0xa6d93b682fd4366dL ^ 0xa6d93b682fd43a23L, (int) ((long) 44522643 ^ 1115581220));
        STRING_TABLE[(int) ((long) -66085092 ^ -66085120)] = decodeString("".toCharArray(), 0xb2cdcbda233e9bfcL ^ 0xb2cdcbda233fc077L, (int) ((long) -1483396445 ^ 520427800));
        STRING_TABLE[(int) ((long) 1743966710 ^ 1743966699)] = decodeString("".toCharArray(), 0x902bc23947c02c3dL ^ 0x902bc23947c163abL, (int) ((long) 1266111243 ^ -808957971));
        STRING_TABLE[(-1331882197 | 0xb09d1735) - (-1331882197 & 0xb09d1735)] = decodeString("".toCharArray(), 0xfa4485c81d5be21eL ^ 0xfa4485c81d5af01bL, (-1923536604 | 0x4fb17c7e) - (-1923536604 & 0x4fb17c7e));
        STRING_TABLE[(int) ((long) 1769371588 ^ 1769371611)] = decodeString("".toCharArray(), 0xd5b81d3b98acc302L ^ 0xd5b81d3b98ada37bL, (int) ((long) -59419308 ^ 357497798));
        STRING_TABLE[(int) ((long) 1031702207 ^ 1031702175)] = decodeString("".toCharArray(), 0xdc5a3f39fa126f20L ^ 0xdc5a3f39fa12ceaaL, (-1631032180 | 0xc557a090) - (-1631032180 & 0xc557a090));
        STRING_TABLE[(-2042720242 | 0x863e902f) & (~-2042720209 | ~-2042720242)] = decodeString("".toCharArray(), 0x81c600214192ca78L ^ 0x81c6002141923381L, (1726200917 | 0xbb7e4301) - (1726200917 & 0xbb7e4301));
        STRING_TABLE[(int) ((long) -1667336936 ^ -1667336902)] = decodeString("".toCharArray(), 0xbe3ee8cbc72c5fc3L ^ 0xbe3ee8cbc72d3032L, (-1815426949 | 0x5ba95720) - (-1815426949 & 0x5ba95720));
    }

    /**
     * Registers pFunction under pKey and wraps the returned holder. Later functions in the same
     * bootstrap pass then refer to the registered entry rather than holding pFunction itself.
     * These wrappers are what get fed into the later shiftedNoise2d, foldRidges and spline calls.
     */
    private static DensityFunction registerHolder(BootstrapContext<DensityFunction> pContext, ResourceKey<DensityFunction> pKey, DensityFunction pFunction) {
        return new DensityFunctions.HolderHolder(pContext.register(pKey, pFunction));
    }

    /**
     * Builds the noodle cave function from four noises. Each noise is first limited to a y band by
     * createOreRange, with Y_CLAMP_GRADIENT as the input, so outside each band a constant replaces
     * the noise. bootstrap registers Y_CLAMP_GRADIENT before calling this, and that order must
     * stay.
     */
    private static DensityFunction createNoodle(HolderGetter<DensityFunction> pHolderGetter, HolderGetter<NormalNoise.NoiseParameters> pNoiseParams) {
        DensityFunction yGradient = getDensityHolder(pHolderGetter, Y_CLAMP_GRADIENT);
        int bottomY = 253555646 & ~-253555586 | 0xf0e30c7e & ~253555646;
        int noodleMinY = -1630654222 & ~1630654262 | 0x6131cf36 & ~-1630654222;
        int noodleMaxY = -1551049803 & ~-1551049995 | 0xa38cdaf5 & ~-1551049803;
        // DensityFunctions.noise takes the xz scale and then the y scale, so the toggle is sampled
        // at its own stretch on each axis.
        DensityFunction toggleNoise = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.NOODLE), Double.longBitsToDouble(0xa3f652a2f0dfb69aL ^ 0x9c0652a2f0dfb69aL), Double.longBitsToDouble(0x819f7be6dd75b76dL ^ 0xbe6f7be6dd75b76dL));
        // With the y gradient as input, createOreRange passes toggleNoise through only where the
        // gradient value, which is the clamped y, lies in the band given by the first two ints.
        // Elsewhere it returns the third int as a constant.
        DensityFunction toggle = createOreRange(
            yGradient, toggleNoise, (int) ((long) -1674918163 ^ 1674918185), (int) ((long) -276876652 ^ -276876332), -287458643 & ~287458642 | 0x11224552 & ~-287458643
        );
        // mappedNoise rescales the noise's -1 to 1 output linearly into the range given by its
        // last two arguments. The two arguments before those are the xz and y scales.
        DensityFunction thicknessNoise = DensityFunctions.mappedNoise(pNoiseParams.getOrThrow(Noises.NOODLE_THICKNESS), Double.longBitsToDouble(0x4985745de94f68c1L ^ 0x7675745de94f68c1L), Double.longBitsToDouble(0x3af8c0ab8e21ccd2L ^ 0x508c0ab8e21ccd2L), Double.longBitsToDouble(0xa7b7904bc3d8dc76L ^ 0x181e09d25a4145ecL), Double.longBitsToDouble(0xb13eb2aa8b20aac4L ^ 0xe872b3312b9335eL));
        DensityFunction thickness = createOreRange(
            yGradient, thicknessNoise, 1371288736 & ~-1371288732 | 0xae43cb64 & ~1371288736, 1649154204 & ~1649154524 | 0x624c19dc & ~1649154204, (-93814660 | 0xfa68807c) - (-93814660 & 0xfa68807c)
        );
        Double.longBitsToDouble(0xc3f91f430758c7a8L ^ 0x83fc4a16520d92fdL);
        DensityFunction ridgeANoise = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.NOODLE_RIDGE_A), Double.longBitsToDouble(0x9c88a2b73ef59159L ^ 0xdc8df7e26ba0c40cL), Double.longBitsToDouble(0xbd8b93537bcd259bL ^ 0xfd8ec6062e9870ceL));
        DensityFunction ridgeA = createOreRange(
            yGradient, ridgeANoise, (int) ((long) 1439263300 ^ -1439263360), (int) ((long) -268835582 ^ -268835774), (-1032685229 | 0xc2727953) & (~-1032685229 | ~-1032685229)
        );
        DensityFunction ridgeBNoise = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.NOODLE_RIDGE_B), Double.longBitsToDouble(0xfd49e7c30bf18929L ^ 0xbd4cb2965ea4dc7cL), Double.longBitsToDouble(0x5250973fedc727c7L ^ 0x1255c26ab8927292L));
        DensityFunction ridgeB = createOreRange(
            yGradient, ridgeBNoise, (int) ((long) 120918534 ^ -120918590), (int) ((long) -1416415302 ^ -1416415494), (1424310398 | 0x54e5407e) & (~1424310398 | ~1424310398)
        );
        // Taking the larger of the two absolute ridge values keeps the result small only where
        // both ridges are near zero at the same spot. The constant then scales that result.
        DensityFunction ridges = DensityFunctions.mul(
            DensityFunctions.constant(Double.longBitsToDouble(0x53f38a4ec981a00L ^ 0x3ac738a4ec981a00L)), DensityFunctions.max(ridgeA.abs(), ridgeB.abs())
        );
        // rangeChoice evaluates toggle once. If toggle lies in [first bound, second bound), the
        // result is the constant branch. Otherwise it is thickness plus ridges, so the noodle
        // shape only applies where the toggle falls outside that band.
        return DensityFunctions.rangeChoice(
            toggle,
            Double.longBitsToDouble(0x12fd434cf72fd856L ^ 0xd3d3c7ccf72fd856L),
            Double.longBitsToDouble(0x9bab59b3912dd7e2L ^ 0x9bab59b3912dd7e2L),
            DensityFunctions.constant(Double.longBitsToDouble(0x84bf8842064ea024L ^ 0xc4ef8842064ea024L)),
            DensityFunctions.add(thickness, ridges)
        );
    }

    /**
     * Registers every function this class names and returns the holder of the last one registered,
     * PILLARS. Each helper lookup must follow the matching register call. That means
     * BLENDED_NOISE, RIDGE and RIDGES_FOLDED before the terrain splines, BASE_3D_NOISE_EXTRA
     * before END_ISLANDS, SPAGHETTI_ROUGHNESS before SPAGHETTI_3D, SPAGHETTI_2D_THICKNESS before
     * SPAGHETTI_2D, and Y_CLAMP_GRADIENT before NOODLE. Moving a registration below its first
     * lookup breaks that chain.
     */
    public static Holder<? extends DensityFunction> bootstrap(BootstrapContext<DensityFunction> pContext) {
        HolderGetter<NormalNoise.NoiseParameters> noises = pContext.lookup(Registries.NOISE);
        HolderGetter<DensityFunction> densityFunctions = pContext.lookup(Registries.DENSITY_FUNCTION);
        pContext.register(ZERO_FUNCTION, DensityFunctions.zero());
        // minY and maxY scale the dimension limits by int factors. Passing the same pair as both
        // the y bounds and the output values makes the gradient equal y itself inside the range
        // and clamp outside it. For example, with bounds -100 and 100, y = 30 samples as 30 and y
        // = 150 samples as 100.
        int minY = DimensionType.MIN_Y * (int) ((long) -1899631361 ^ -1899631363);
        int maxY = DimensionType.MAX_Y * (int) ((long) 2077448384 ^ 2077448386);
        pContext.register(Y_CLAMP_GRADIENT, DensityFunctions.yClampedGradient(minY, maxY, minY, maxY));
        // shiftA and shiftB sample the same SHIFT noise in two different ways, giving separate x
        // and z offsets. cache2d and flatCache cache them by column, since neither depends on y.
        DensityFunction shiftX = registerHolder(
            pContext, SHIFT_X, DensityFunctions.flatCache(DensityFunctions.cache2d(DensityFunctions.shiftA(noises.getOrThrow(Noises.SHIFT))))
        );
        DensityFunction shiftZ = registerHolder(
            pContext, SHIFT_Z, DensityFunctions.flatCache(DensityFunctions.cache2d(DensityFunctions.shiftB(noises.getOrThrow(Noises.SHIFT))))
        );
        // BlendedNoise.createUnseeded takes xz scale, y scale, xz factor, y factor and a smear
        // scale multiplier. Three variants are registered with different arguments. Sloped cheese
        // reads BLENDED_NOISE, the default and amplified routers read BASE_3D_NOISE, and the
        // overworld router and End islands read BASE_3D_NOISE_EXTRA.
        pContext.register(
            BLENDED_NOISE,
            BlendedNoise.createUnseeded(Double.longBitsToDouble(0xe57322efa614b036L ^ 0xdaa322efa614b036L), Double.longBitsToDouble(0x516a496c6ca0e1ecL ^ 0x6eaa496c6ca0e1ecL), Double.longBitsToDouble(0x35759c6443c7456bL ^ 0x75219c6443c7456bL), Double.longBitsToDouble(0x7ee24e44c16e6fc3L ^ 0x3e864e44c16e6fc3L), Double.longBitsToDouble(0xf12e24d1e157b297L ^ 0xb10e24d1e157b297L))
        );
        pContext.register(
            BASE_3D_NOISE,
            BlendedNoise.createUnseeded(Double.longBitsToDouble(0x689c773442c04a06L ^ 0x574c773442c04a06L), Double.longBitsToDouble(0x5f785e3b0ec8217eL ^ 0x60a05e3b0ec8217eL), Double.longBitsToDouble(0xed2902145911400cL ^ 0xad7d02145911400cL), Double.longBitsToDouble(0x1e054e18a71c269dL ^ 0x5e4b4e18a71c269dL), Double.longBitsToDouble(0x895e7d120c8ae659L ^ 0xc97e7d120c8ae659L))
        );
        pContext.register(
            BASE_3D_NOISE_EXTRA,
            BlendedNoise.createUnseeded(Double.longBitsToDouble(0x8649e031e39ec15dL ^ 0xb999e031e39ec15dL), Double.longBitsToDouble(0x8f9d17d1efd7dd34L ^ 0xb04d17d1efd7dd34L), Double.longBitsToDouble(0xfd66f037b148b126L ^ 0xbd32f037b148b126L), Double.longBitsToDouble(0xb7abadb888d26978L ^ 0xf7cfadb888d26978L), Double.longBitsToDouble(0x1cfa26b14687afb5L ^ 0x5cea26b14687afb5L))
        );
        // Continents, erosion and ridge are 2D noises offset by the shared shift pair and
        // flat-cached. The holders returned here go straight into the spline coordinates in
        // registerTerrainSpline.
        Holder<DensityFunction> continents = pContext.register(
            CONTINENTS,
            DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, Double.longBitsToDouble(0xb1a2891c93256099L ^ 0x8e72891c93256099L), noises.getOrThrow(Noises.CONTINENTALNESS)))
        );
        Holder<DensityFunction> erosion = pContext.register(
            EROSION,
            DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, Double.longBitsToDouble(0x5ba0988d0a7ad8e8L ^ 0x6470988d0a7ad8e8L), noises.getOrThrow(Noises.EROSION)))
        );
        DensityFunction ridge = registerHolder(
            pContext, RIDGE, DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, Double.longBitsToDouble(0x928bd084f49b9601L ^ 0xad5bd084f49b9601L), noises.getOrThrow(Noises.RIDGE)))
        );
        // RIDGES_FOLDED is derived from the registered ridge wrapper, so both keys follow the same
        // ridge noise.
        pContext.register(RIDGES_FOLDED, foldRidges(ridge));
        // One jagged noise instance, with its xz and y scales, serves all three spline sets below.
        DensityFunction jagged = DensityFunctions.noise(noises.getOrThrow(Noises.JAGGED), Double.longBitsToDouble(0x301b9eed709d4d7dL ^ 0x708ceeed709d4d7dL), Double.longBitsToDouble(0x66f8ebd42338f71cL ^ 0x66f8ebd42338f71cL));
        ResourceKey<DensityFunction> offsetKey = OFFSET;
        ResourceKey<DensityFunction> factorKey = FACTOR;
        ResourceKey<DensityFunction> jaggednessKey = JAGGEDNESS;
        ResourceKey<DensityFunction> depthKey = DEPTH;
        ResourceKey<DensityFunction> slopedCheeseKey = SLOPED_CHEESE;
        // Normal set: the plain keys with the regular continents and erosion holders. The trailing
        // comparison with zero supplies the amplified flag passed to the spline builders.
        registerTerrainSpline(pContext, densityFunctions, jagged, continents, erosion, offsetKey, factorKey, jaggednessKey, depthKey, slopedCheeseKey, ((-1386768935 | 0xad5795d9) & (~-1386768935 | ~-1386768935)) != 0);
        // The large set samples its own large-scale continent and erosion noises. It still shares
        // the jagged noise, RIDGE and RIDGES_FOLDED with the other sets.
        Holder<DensityFunction> continentsLarge = pContext.register(
            CONTINENTS_LARGE,
            DensityFunctions.flatCache(
                DensityFunctions.shiftedNoise2d(shiftX, shiftZ, Double.longBitsToDouble(0x9a7d9b7425d68b79L ^ 0xa5ad9b7425d68b79L), noises.getOrThrow(Noises.CONTINENTALNESS_LARGE))
            )
        );
        Holder<DensityFunction> erosionLarge = pContext.register(
            EROSION_LARGE,
            DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(shiftX, shiftZ, Double.longBitsToDouble(0xfca8094c8e5ea62eL ^ 0xc378094c8e5ea62eL), noises.getOrThrow(Noises.EROSION_LARGE)))
        );
        ResourceKey<DensityFunction> offsetLargeKey = OFFSET_LARGE;
        ResourceKey<DensityFunction> factorLargeKey = FACTOR_LARGE;
        ResourceKey<DensityFunction> jaggednessLargeKey = JAGGEDNESS_LARGE;
        ResourceKey<DensityFunction> depthLargeKey = DEPTH_LARGE;
        ResourceKey<DensityFunction> slopedCheeseLargeKey = SLOPED_CHEESE_LARGE;
        registerTerrainSpline(pContext, densityFunctions, jagged, continentsLarge, erosionLarge, offsetLargeKey, factorLargeKey, jaggednessLargeKey, depthLargeKey, slopedCheeseLargeKey, (257516215 & ~257516215 | 0xf5962b7 & ~257516215) != 0);
        // The amplified set reuses the normal continents and erosion holders and differs only in
        // its keys and its flag, so its base landmass layout matches the normal set.
        registerTerrainSpline(
            pContext,
            densityFunctions,
            jagged,
            continents,
            erosion,
            OFFSET_AMPLIFIED,
            FACTOR_AMPLIFIED,
            JAGGEDNESS_AMPLIFIED,
            DEPTH_AMPLIFIED,
            SLOPED_CHEESE_AMPLIFIED,
            (int) ((long) -2036246503 ^ -2036246504) != 0
        );
        // The End island shape is summed with the extra 3D base noise registered earlier in this
        // method.
        pContext.register(
            END_ISLANDS, DensityFunctions.add(DensityFunctions.endIslands(0x149b6924ca2a3907L ^ 0x149b6924ca2a3907L), getDensityHolder(densityFunctions, BASE_3D_NOISE_EXTRA))
        );
        pContext.register(SPAGHETTI_ROUGHNESS, createSpaghettiRoughness(noises));
        // cacheOnce keeps this mapped thickness at one evaluation per position, even when several
        // functions read it through its holder.
        pContext.register(
            SPAGHETTI_2D_THICKNESS,
            DensityFunctions.cacheOnce(
                DensityFunctions.mappedNoise(
                    noises.getOrThrow(Noises.SPAGHETTI_2D_THICKNESS),
                    Double.longBitsToDouble(0xb1a08424163350cdL ^ 0xf1a08424163350cdL),
                    Double.longBitsToDouble(0xfc61d89ce52c4861L ^ 0xc391d89ce52c4861L),
                    Double.longBitsToDouble(0x55435f03906b905eL ^ 0xeaa06c30a358a36dL),
                    Double.longBitsToDouble(0x3756fb3bcd6ddeccL ^ 0x88a237f701a11201L)
                )
            )
        );
        pContext.register(SPAGHETTI_2D, createSpaghetti2d(densityFunctions, noises));
        pContext.register(SPAGHETTI_3D, createSpaghetti3d(densityFunctions, noises));
        pContext.register(NOODLE, createNoodle(densityFunctions, noises));
        return pContext.register(PILLARS, createPillars(noises));
    }

    /**
     * Router without aquifers. It slides BASE_3D_NOISE_EXTRA between the two int bounds and hands
     * the result to createNoiseRouter as final density, so only the climate and final-density
     * slots are filled.
     */
    protected static NoiseRouter createOverworldRouter(HolderGetter<DensityFunction> pHolderGetter, HolderGetter<NormalNoise.NoiseParameters> pNoiseParams) {
        return createNoiseRouter(
            pHolderGetter, pNoiseParams, applySlideRange(getDensityHolder(pHolderGetter, BASE_3D_NOISE_EXTRA), (int) ((long) -282845193 ^ -282845193), (int) ((long) -2005697420 ^ -2005697164))
        );
    }

    /**
     * The order of steps matters. blendDensity first mixes in blended terrain, interpolated
     * smooths the result across cells, and the constant scales it. squeeze then clamps to -1..1
     * and applies x/2 - x³/24. So x = 1 gives about 0.458, and x = 3 is clamped to 1 first and
     * gives the same 0.458. Changing the constant moves how much input hits that clamp.
     */
    private static DensityFunction blendAndSqueeze(DensityFunction pFunction) {
        DensityFunction blended = DensityFunctions.blendDensity(pFunction);
        return DensityFunctions.mul(DensityFunctions.interpolated(blended), DensityFunctions.constant(Double.longBitsToDouble(0x2d41a0db2d7c1eacL ^ 0x12a5da3a6ad20ad7L))).squeeze();
    }

    /**
     * Looks up SPAGHETTI_2D_THICKNESS, so that key must be registered before this runs. The
     * function returned is the modulator noise, sampled at the given xz and y scales.
     */
    private static DensityFunction createSpaghetti2d(HolderGetter<DensityFunction> pHolderGetter, HolderGetter<NormalNoise.NoiseParameters> pNoiseParams) {
        DensityFunction modulator = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.SPAGHETTI_2D_MODULATOR), Double.longBitsToDouble(0xe718dc3b3c353993L ^ 0xa718dc3b3c353993L), Double.longBitsToDouble(0x81d722fcabfa4d3fL ^ 0xbe2722fcabfa4d3fL));
        // Math.floorDiv rounds toward negative infinity, unlike the / operator, whenever exactly
        // one operand is negative.
        DensityFunction elevation = DensityFunctions.mappedNoise(
            pNoiseParams.getOrThrow(Noises.SPAGHETTI_2D_ELEVATION), Double.longBitsToDouble(0x10f5d82a7355905eL ^ 0x10f5d82a7355905eL), Math.floorDiv((int) ((long) -412433784 ^ 412433736), (-1235354717 | 0xb65dfbab) & (~-1235354709 | ~-1235354717)), Double.longBitsToDouble(0x29caa975a091d618L ^ 0x69eaa975a091d618L)
        );
        DensityFunction thickness = getDensityHolder(pHolderGetter, SPAGHETTI_2D_THICKNESS);
        DensityFunction elevationGradient = DensityFunctions.add(
            elevation, DensityFunctions.yClampedGradient(318000811 & ~-318000789 | 0xed0bb16b & ~318000811, (-93740949 | 0xfa69a12b) - (-93740949 & 0xfa69a12b), Double.longBitsToDouble(0x77413628a97166dL ^ 0x475413628a97166dL), Double.longBitsToDouble(0x21a2dcbf84c47602L ^ 0xe1e6dcbf84c47602L))
        ).abs();
        DensityFunctions.add(elevationGradient, thickness).cube();
        Double.longBitsToDouble(0x373c9cb23c9953f0L ^ 0x889a3ced1083b83L);
        return modulator;
    }

    /**
     * Pillar density is the pillar noise times a constant, plus rareness, all multiplied by
     * thickness cubed. Cubing keeps the thickness sign and shrinks magnitudes below 1, so 0.5
     * becomes 0.125 and thin spots fade quickly.
     */
    private static DensityFunction createPillars(HolderGetter<NormalNoise.NoiseParameters> pNoiseParams) {
        Double.longBitsToDouble(0x6cfcef1161b0aacdL ^ 0x2cc5ef1161b0aacdL);
        Double.longBitsToDouble(0x8e3f3e529c9c79ccL ^ 0xb1ec0d61afaf4affL);
        DensityFunction pillar = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.PILLAR), Double.longBitsToDouble(0xaa0cce0a0b40028dL ^ 0xea35ce0a0b40028dL), Double.longBitsToDouble(0xd2d81e9f2f3e845L ^ 0x32feb2dac1c0db76L));
        DensityFunction rareness = DensityFunctions.mappedNoise(pNoiseParams.getOrThrow(Noises.PILLAR_RARENESS), Double.longBitsToDouble(0x2583323943376fbfL ^ 0x2583323943376fbfL), Double.longBitsToDouble(0x2687946854f1c80bL ^ 0xe687946854f1c80bL));
        DensityFunction thickness = DensityFunctions.mappedNoise(pNoiseParams.getOrThrow(Noises.PILLAR_THICKNESS), Double.longBitsToDouble(0xe93179de02d94b0bL ^ 0xe93179de02d94b0bL), Double.longBitsToDouble(0x5083988a741b7858L ^ 0x6f720113ed82e1c2L));
        DensityFunction shaped = DensityFunctions.add(DensityFunctions.mul(pillar, DensityFunctions.constant(Double.longBitsToDouble(0xd32710d81ccc6cdL ^ 0x4d32710d81ccc6cdL))), rareness);
        // cacheOnce matters here because createCaveLayers reads PILLARS twice: once as the
        // rangeChoice input and once as its out-of-range branch.
        return DensityFunctions.cacheOnce(DensityFunctions.mul(shaped, thickness.cube()));
    }

    /**
     * Full router with aquifers, climate, terrain shape, caves and ore veins. large is checked
     * before amplified in every key choice, so when both flags are true the large keys win.
     * Climate noise switches to its large variants only when large is true. The amplified flag
     * still reaches both applySlide calls.
     */
    protected static NoiseRouter createNoiseRouterWithAquifers(
        HolderGetter<DensityFunction> pHolderGetter, HolderGetter<NormalNoise.NoiseParameters> pNoiseParams, boolean large, boolean amplified
    ) {
        // The three aquifer noises use the one-argument scale overload. Lava uses the plain
        // overload with default scales.
        DensityFunction barrier = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.AQUIFER_BARRIER), Double.longBitsToDouble(0xa147c84d160ba1d2L ^ 0x9ea7c84d160ba1d2L));
        DensityFunction floodedness = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_FLOODEDNESS), Double.longBitsToDouble(0x28860417923e8e3dL ^ 0x176374b44534b34cL));
        DensityFunction spread = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_SPREAD), Double.longBitsToDouble(0x438135671987495fL ^ 0x7c67ee0aaf5c24e8L));
        DensityFunction lava = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.AQUIFER_LAVA));
        DensityFunction shiftX = getDensityHolder(pHolderGetter, SHIFT_X);
        DensityFunction shiftZ = getDensityHolder(pHolderGetter, SHIFT_Z);
        DensityFunction temperature = DensityFunctions.shiftedNoise2d(
            shiftX, shiftZ, Double.longBitsToDouble(0xca9c7cec89a1e7f4L ^ 0xf54c7cec89a1e7f4L), pNoiseParams.getOrThrow(large ? Noises.TEMPERATURE_LARGE : Noises.TEMPERATURE)
        );
        DensityFunction vegetation = DensityFunctions.shiftedNoise2d(
            shiftX, shiftZ, Double.longBitsToDouble(0x13b5c9712921c204L ^ 0x2c65c9712921c204L), pNoiseParams.getOrThrow(large ? Noises.VEGETATION_LARGE : Noises.VEGETATION)
        );
        DensityFunction factor = getDensityHolder(pHolderGetter, large ? FACTOR_LARGE : (amplified ? FACTOR_AMPLIFIED : FACTOR));
        DensityFunction depth = getDensityHolder(pHolderGetter, large ? DEPTH_LARGE : (amplified ? DEPTH_AMPLIFIED : DEPTH));
        // Factor comes from 2D splines, so cache2d stores it per column. This initialDensity has
        // no jaggedness, unlike the sloped cheese built in registerTerrainSpline.
        DensityFunction initialDensity = applyQuarterNegative(DensityFunctions.cache2d(factor), depth);
        DensityFunction slopedCheese = getDensityHolder(pHolderGetter, large ? SLOPED_CHEESE_LARGE : (amplified ? SLOPED_CHEESE_AMPLIFIED : SLOPED_CHEESE));
        // min keeps whichever input is lower, and lower density tends toward air. So the scaled 3D
        // spaghetti can break through the sloped terrain here to form entrances.
        DensityFunction entrances = DensityFunctions.min(
            slopedCheese, DensityFunctions.mul(DensityFunctions.constant(Double.longBitsToDouble(0x7355214bbd7ffff9L ^ 0x3341214bbd7ffff9L)), getDensityHolder(pHolderGetter, SPAGHETTI_3D))
        );
        // slopedCheese decides which cave style applies. Inside [first bound, second bound) the
        // entrances are used, and elsewhere the full cave layers are used. createCaveLayers also
        // receives slopedCheese to shape its own cheese term.
        DensityFunction caves = DensityFunctions.rangeChoice(
            slopedCheese,
            Double.longBitsToDouble(0xb2809aad9971cfe2L ^ 0x73ae1e2d9971cfe2L),
            Double.longBitsToDouble(0xfb225a110cd7c439L ^ 0xc4db5a110cd7c439L),
            entrances,
            createCaveLayers(pHolderGetter, pNoiseParams, slopedCheese)
        );
        // NOODLE joins after blendAndSqueeze, so noodle density is neither slid, blended nor
        // squeezed. The min lets noodles carve wherever they fall below the terrain value.
        DensityFunction finalDensity = DensityFunctions.min(blendAndSqueeze(applySlide(amplified, caves)), getDensityHolder(pHolderGetter, NOODLE));
        DensityFunction yGradient = getDensityHolder(pHolderGetter, Y_CLAMP_GRADIENT);
        // The vein band spans the lowest minY and the highest maxY across all vein types. The
        // orElse fallbacks only run if VeinType has no constants.
        int veinMinY = Stream.of(OreVeinifier.VeinType.values()).mapToInt(type -> type.minY).min()
            .orElse(~(DimensionType.MIN_Y - 1) * ((1006510531 | 0x3bfe21c1) - (1006510531 & 0x3bfe21c1)));
        int veinMaxY = Stream.of(OreVeinifier.VeinType.values()).mapToInt(type -> type.maxY).max()
            .orElse((~DimensionType.MIN_Y + 1) * (int) ((long) -138122047 ^ -138122045));
        // All three ore noises are limited to that y band by createOreRange, which reads
        // Y_CLAMP_GRADIENT as y. Outside the band each one becomes a constant.
        DensityFunction veininess = createOreRange(
            yGradient,
            DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.ORE_VEININESS), Double.longBitsToDouble(0xbfd334fe36fcbd0aL ^ 0x802b34fe36fcbd0aL), Double.longBitsToDouble(0x4f9de738a6602e1dL ^ 0x7065e738a6602e1dL)),
            veinMinY,
            veinMaxY,
            (int) ((long) -806720349 ^ -806720349)
        );
        Float.intBitsToFloat((0x29c51630 | 0x69451630) & (~1766135344 | ~700782128));
        DensityFunction veinA = createOreRange(
            yGradient,
            DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.ORE_VEIN_A), Double.longBitsToDouble(0xb85ea69689416104L ^ 0xf84ea69689416104L), Double.longBitsToDouble(0xfcb22b8f1690569bL ^ 0xbca22b8f1690569bL)),
            veinMinY,
            veinMaxY,
            (int) ((long) -1888746693 ^ -1888746693)
        )
            .abs();
        DensityFunction veinB = createOreRange(
            yGradient,
            DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.ORE_VEIN_B), Double.longBitsToDouble(0x51134885b94b447L ^ 0x450134885b94b447L), Double.longBitsToDouble(0x1c58ebbe76856351L ^ 0x5c48ebbe76856351L)),
            veinMinY,
            veinMaxY,
            (int) ((long) -129208636 ^ -129208636)
        )
            .abs();
        // veinRidged adds a constant to the larger of the two absolute vein noises, so it is
        // lowest where both vein noises are near zero.
        DensityFunction veinRidged = DensityFunctions.add(DensityFunctions.constant(Double.longBitsToDouble(0x2e3b0015be28776cL ^ 0x918f7af4fe28776cL)), DensityFunctions.max(veinA, veinB));
        DensityFunction veinGap = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.ORE_GAP));
        // Arguments follow NoiseRouter's slot order: barrier, fluid level floodedness, fluid level
        // spread, lava, temperature, vegetation, continents, erosion, depth, ridges, initial
        // density without jaggedness, final density, vein toggle, vein ridged and vein gap. The
        // eleventh argument is initialDensity plus a constant, clamped and then slid.
        return new NoiseRouter(
            barrier,
            floodedness,
            spread,
            lava,
            temperature,
            vegetation,
            getDensityHolder(pHolderGetter, large ? CONTINENTS_LARGE : CONTINENTS),
            getDensityHolder(pHolderGetter, large ? EROSION_LARGE : EROSION),
            depth,
            getDensityHolder(pHolderGetter, RIDGE),
            applySlide(amplified, DensityFunctions.add(initialDensity, DensityFunctions.constant(Double.longBitsToDouble(0xb2f2836bee5e21fdL ^ 0xd14036bee5e21fdL))).clamp(Double.longBitsToDouble(0xcf653f022b4fee85L ^ 0xf353f022b4fee85L), Double.longBitsToDouble(0x19d7d44914062496L ^ 0x5987d44914062496L))),
            finalDensity,
            veininess,
            veinRidged,
            veinGap
        );
    }

    /**
     * Returns pVeinToggle where pInput lies in [pVeinGap, pMax plus a fixed int), and the constant
     * pMin elsewhere, then interpolates across cells. Going by the code, pVeinGap is the lower
     * bound and pMin is the outside value. With the y gradient as input and a band of -60 up to
     * 50, y = 0 gets the noise and y = 80 gets pMin.
     */
    private static DensityFunction createOreRange(DensityFunction pInput, DensityFunction pVeinToggle, int pVeinGap, int pMax, int pMin) {
        return DensityFunctions.interpolated(DensityFunctions.rangeChoice(pInput, pVeinGap, pMax + ((-856255677 | 0xccf69342) & (~-856255678 | ~-856255677)), pVeinToggle, DensityFunctions.constant(pMin)));
    }

    // Decodes one string table entry in place, mixing the key and seed into every character.
    private static String decodeString(char[] chars, long key, int seed) {
        // (x | y) - (x & y) equals x ^ y, so stateB starts as stateA XOR seed.
        int stateA = (1163594852 | 0xbc8bc1b1) - (1163594852 & 0xbc8bc1b1);
        int stateB = stateA & ~seed | seed & ~stateA;
        // digest is the character index. The loop runs once per character, so an array of length n
        // receives n separate masks.
        for (int digest = (-433298361 | 0xe62c6447) - (-433298361 & 0xe62c6447); digest < chars.length; digest++) {
            // Only the low 32 bits of key feed the mask.
            int keyBits = (int) key;
            int mixed = (stateB | keyBits) - (stateB & keyBits);
            int flip = (int) ((long) 986424666 ^ -986424667);
            int indexBits = (digest | flip) - (digest & flip);
            int combined = (mixed | indexBits) - (mixed & indexBits);
            int offset = seed - digest * chars.length;
            // stateB mixes the key bits, the index and seed. The same character at two positions
            // can therefore receive different masks.
            stateB = digest + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~digest);
            char ch = chars[digest];
            // XORs the char with stateB. The cast back to char keeps only the low 16 bits of the
            // result.
            chars[digest] = (char) ((ch | stateB) - (ch & stateB));
            int amount = (1473377 & ~1473438 | 0x167b9e & ~1473377 | ~digest) - ~digest;
            // ~(amount - 1) equals -amount, and Java masks int shift counts to five bits, so this
            // is seed >>> (32 - amount). Adding seed << amount, whose low bits are zero, turns the
            // pair into a left rotation of seed by amount.
            int rotated = seed >>> ~(amount - 1);
            seed = rotated + (seed << amount & ~rotated);
            key ^= (long) amount;
        }

        return new String(chars);
    }

    /**
     * Returns the rarity noise, sampled at the given xz and y scales and cached once per position.
     */
    private static DensityFunction createSpaghetti3d(HolderGetter<DensityFunction> pHolderGetter, HolderGetter<NormalNoise.NoiseParameters> pNoiseParams) {
        DensityFunction rarity = DensityFunctions.cacheOnce(DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.SPAGHETTI_3D_RARITY), Double.longBitsToDouble(0x95360369329d96f3L ^ 0xd5360369329d96f3L), Double.longBitsToDouble(0x29e78438e074390dL ^ 0x16178438e074390dL)));
        DensityFunctions.mappedNoise(pNoiseParams.getOrThrow(Noises.SPAGHETTI_3D_THICKNESS), Double.longBitsToDouble(0x2fc9062d23684a35L ^ 0x9079a5fa29553a91L), Double.longBitsToDouble(0xb9880e6b89963998L ^ 0x63e89408b9a7022L));
        getDensityHolder(pHolderGetter, SPAGHETTI_ROUGHNESS);
        DensityFunction entrance = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.CAVE_ENTRANCE), Double.longBitsToDouble(0xf183a913399f1414L ^ 0xce6ba913399f1414L), Double.longBitsToDouble(0xf68684b85ca85807L ^ 0xc96684b85ca85807L));
        DensityFunction shiftedEntrance = DensityFunctions.add(entrance, DensityFunctions.constant(Double.longBitsToDouble(0x61bd866eddb2ecf3L ^ 0x5e6a287aa753ab5dL)));
        DensityFunctions.add(
            shiftedEntrance,
            DensityFunctions.yClampedGradient(861881080 & ~-861881074 | 0xcca0bd0e & ~861881080, (40477364 | 0x269a2aa) - (40477364 & 0x269a2aa), Double.longBitsToDouble(0xa6131189b9fa2ffL ^ 0x35b2022ba8ac91ccL), Double.longBitsToDouble(0xf847ef4fce5d806dL ^ 0xf847ef4fce5d806dL))
        );
        return rarity;
    }

    /**
     * Combines the cave carvers by taking minimums, then lets pillars raise the result again.
     * SPAGHETTI_2D, SPAGHETTI_ROUGHNESS, SPAGHETTI_3D and PILLARS must all be registered before
     * this runs.
     */
    private static DensityFunction createCaveLayers(HolderGetter<DensityFunction> pFunctions, HolderGetter<NormalNoise.NoiseParameters> pNoiseParams, DensityFunction pCheese) {
        DensityFunction spaghetti2d = getDensityHolder(pFunctions, SPAGHETTI_2D);
        DensityFunction roughness = getDensityHolder(pFunctions, SPAGHETTI_ROUGHNESS);
        DensityFunction layerNoise = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.CAVE_LAYER), Double.longBitsToDouble(0x65a8f7c40dabf06bL ^ 0x2588f7c40dabf06bL));
        // Squaring makes the layer term non-negative and symmetric in the noise, so it is smallest
        // where the noise is near zero. For example, noise 0.1 gives 0.01 before the constant is
        // applied.
        DensityFunction layers = DensityFunctions.mul(DensityFunctions.constant(Double.longBitsToDouble(0x3c042b76e6d4598L ^ 0x43d042b76e6d4598L)), layerNoise.square());
        DensityFunction cheeseNoise = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.CAVE_CHEESE), Double.longBitsToDouble(0xab725da919e1563aL ^ 0x949708fc4cb4036fL));
        // cheese is the sum of two clamped parts: the cheese noise shifted by a constant, and a
        // constant plus a multiple of pCheese. Surface density therefore feeds into cave density
        // only within those clamp limits.
        DensityFunction cheese = DensityFunctions.add(
            DensityFunctions.add(DensityFunctions.constant(Double.longBitsToDouble(0x99de697d35086b60L ^ 0xa60f2ed321728a28L)), cheeseNoise)
                .clamp(Double.longBitsToDouble(0xdb633db675f6277cL ^ 0x64933db675f6277cL), Double.longBitsToDouble(0xf5e3acf58ca24427L ^ 0xca13acf58ca24427L)),
            DensityFunctions.add(
                    DensityFunctions.constant(Double.longBitsToDouble(0x3d9bf2dbdf18ff81L ^ 0x263f2dbdf18ff81L)),
                    DensityFunctions.mul(DensityFunctions.constant(Double.longBitsToDouble(0xc60512359995ac0fL ^ 0x79e168d4de3bb874L)), pCheese)
                )
                .clamp(Double.longBitsToDouble(0xdd8f36098d528cf4L ^ 0xdd8f36098d528cf4L), Double.longBitsToDouble(0x1efdb279a598d6afL ^ 0x211db279a598d6afL))
        );
        DensityFunction layeredCheese = DensityFunctions.add(layers, cheese);
        // The nested min picks the lowest of layered cheese, 3D spaghetti, and 2D spaghetti plus
        // roughness. Any single carver can open space at a position.
        DensityFunction caves = DensityFunctions.min(
            DensityFunctions.min(layeredCheese, getDensityHolder(pFunctions, SPAGHETTI_3D)), DensityFunctions.add(spaghetti2d, roughness)
        );
        DensityFunction pillars = getDensityHolder(pFunctions, PILLARS);
        // Where the pillar value falls in [first bound, second bound), a constant replaces it.
        // Elsewhere the pillar value itself is kept.
        DensityFunction pillarChoice = DensityFunctions.rangeChoice(
            pillars,
            Double.longBitsToDouble(0x64ec4870d199585dL ^ 0xa5c2ccf0d199585dL),
            Double.longBitsToDouble(0x5ae4a2520b219586L ^ 0x657a1a03e0a48b3eL),
            DensityFunctions.constant(Double.longBitsToDouble(0x8c49b414ad64a832L ^ 0x4d673094ad64a832L)),
            pillars
        );
        // max means pillars can only raise density inside caves and never lower it.
        return DensityFunctions.max(caves, pillarChoice);
    }

    /**
     * Wraps a registry lookup so the returned function defers to the registered entry. getOrThrow
     * fails when the key has not been registered, which turns a wrong call order into an immediate
     * error.
     */
    private static DensityFunction getDensityHolder(HolderGetter<DensityFunction> pContext, ResourceKey<DensityFunction> pKey) {
        return new DensityFunctions.HolderHolder(pContext.getOrThrow(pKey));
    }

    /**
     * Roughness is the modulator times (|noise| + constant). The absolute value keeps the inner
     * term from dipping below the constant. The whole result is cached once per position.
     */
    private static DensityFunction createSpaghettiRoughness(HolderGetter<NormalNoise.NoiseParameters> pNoiseParams) {
        DensityFunction roughness = DensityFunctions.noise(pNoiseParams.getOrThrow(Noises.SPAGHETTI_ROUGHNESS));
        DensityFunction modulator = DensityFunctions.mappedNoise(
            pNoiseParams.getOrThrow(Noises.SPAGHETTI_ROUGHNESS_MODULATOR),
            Double.longBitsToDouble(0x6cabefd4c248d248L ^ 0x6cabefd4c248d248L),
            Double.longBitsToDouble(0xd6e99d51a81d06f8L ^ 0x695004c831849f62L)
        );
        return DensityFunctions.cacheOnce(DensityFunctions.mul(modulator, DensityFunctions.add(roughness.abs(), DensityFunctions.constant(Double.longBitsToDouble(0xdde58d9e6b0d0a9aL ^ 0x623c1407f2949300L)))));
    }

    /**
     * quarterNegative keeps positive values and multiplies negative ones by 0.25. With depth -2
     * and factor 1 the product becomes -0.5, while 3 stays 3. The constant then scales the result.
     * Both sloped cheese and the aquifer router's initial density use this.
     */
    private static DensityFunction applyQuarterNegative(DensityFunction pFactor, DensityFunction pDensity) {
        DensityFunction product = DensityFunctions.mul(pDensity, pFactor);
        return DensityFunctions.mul(DensityFunctions.constant(Double.longBitsToDouble(0xf5f9a9f9ca17be7dL ^ 0xb5e9a9f9ca17be7dL)), product.quarterNegative());
    }

    /**
     * Slide with fixed bounds, used for both the End's final density and its initial density.
     */
    private static DensityFunction applyDefaultSlide(DensityFunction pFunction) {
        return applySlideRange(pFunction, (int) ((long) 459223346 ^ 459223346), (int) ((long) -566894696 ^ -566894824));
    }

    /**
     * Registers one spline set: offset, factor, depth and jaggedness under the four given keys,
     * then sloped cheese built from them. RIDGE, RIDGES_FOLDED and BLENDED_NOISE must already be
     * registered. pJaggedNoise is passed in rather than looked up, so the caller decides which
     * noise instance the sets share.
     */
    private static void registerTerrainSpline(
        BootstrapContext<DensityFunction> pContext,
        HolderGetter<DensityFunction> pDensityFunctions,
        DensityFunction pJaggedNoise,
        Holder<DensityFunction> pContinents,
        Holder<DensityFunction> pErosion,
        ResourceKey<DensityFunction> pOffsetKey,
        ResourceKey<DensityFunction> pFactorKey,
        ResourceKey<DensityFunction> pJaggednessKey,
        ResourceKey<DensityFunction> pDepthKey,
        ResourceKey<DensityFunction> pSlopedCheeseKey,
        boolean pAmplified
    ) {
        // The continent and erosion coordinates come from the caller's holders, which is where the
        // large set differs from the others. The ridge coordinates always read the shared keys.
        DensityFunctions.Spline.Coordinate continentsCoordinate = new DensityFunctions.Spline.Coordinate(pContinents);
        DensityFunctions.Spline.Coordinate erosionCoordinate = new DensityFunctions.Spline.Coordinate(pErosion);
        DensityFunctions.Spline.Coordinate ridgesCoordinate = new DensityFunctions.Spline.Coordinate(pDensityFunctions.getOrThrow(RIDGE));
        DensityFunctions.Spline.Coordinate ridgesFoldedCoordinate = new DensityFunctions.Spline.Coordinate(pDensityFunctions.getOrThrow(RIDGES_FOLDED));
        // offset is a constant plus the offset spline, blended toward blendOffset where the blend
        // alpha is low.
        DensityFunction offset = registerHolder(
            pContext,
            pOffsetKey,
            createAmplifiedBlend(
                DensityFunctions.add(
                    DensityFunctions.constant(Double.longBitsToDouble(0x5406eadcd39f4e42L ^ 0xebe6f464b39f4e42L)),
                    DensityFunctions.spline(TerrainProvider.overworldOffset(continentsCoordinate, erosionCoordinate, ridgesFoldedCoordinate, pAmplified))
                ),
                DensityFunctions.blendOffset()
            )
        );
        // factor is the factor spline, blended toward FACTOR_BASE where the blend alpha is low. It
        // later multiplies depth plus jaggedness in applyQuarterNegative.
        DensityFunction factor = registerHolder(
            pContext,
            pFactorKey,
            createAmplifiedBlend(
                DensityFunctions.spline(TerrainProvider.overworldFactor(continentsCoordinate, erosionCoordinate, ridgesCoordinate, ridgesFoldedCoordinate, pAmplified)),
                FACTOR_BASE
            )
        );
        // depth adds a y gradient to offset, so it varies with height while offset alone is
        // constant along each column.
        DensityFunction depth = registerHolder(
            pContext,
            pDepthKey,
            DensityFunctions.add(DensityFunctions.yClampedGradient((int) ((long) 1107512677 ^ -1107512667), (int) ((long) 2143440205 ^ 2143439885), Double.longBitsToDouble(0x93dda595327090eL ^ 0x36c5da595327090eL), Double.longBitsToDouble(0xa70fc47ea7cb5b7bL ^ 0x18f7c47ea7cb5b7bL)), offset)
        );
        DensityFunction jaggedness = registerHolder(
            pContext,
            pJaggednessKey,
            createAmplifiedBlend(
                DensityFunctions.spline(TerrainProvider.overworldJaggedness(continentsCoordinate, erosionCoordinate, ridgesCoordinate, ridgesFoldedCoordinate, pAmplified)), ZERO
            )
        );
        // halfNegative halves negative noise values. Multiplying by jaggedness removes the noise
        // wherever the spline gives zero jaggedness.
        DensityFunction jagged = DensityFunctions.mul(jaggedness, pJaggedNoise.halfNegative());
        DensityFunction initialDensity = applyQuarterNegative(factor, DensityFunctions.add(depth, jagged));
        // Sloped cheese is this initial density plus BLENDED_NOISE. It differs from the aquifer
        // router's initialDensity by the jagged term and by the 3D noise.
        pContext.register(pSlopedCheeseKey, DensityFunctions.add(initialDensity, getDensityHolder(pDensityFunctions, BLENDED_NOISE)));
    }

    /**
     * End router. The islands feed the erosion slot, and with a constant offset and the default
     * slide they also feed the initial-density slot. Final density is the registered END_ISLANDS
     * function, slid and then squeezed. Every other slot is zero.
     */
    protected static NoiseRouter createEndRouter(HolderGetter<DensityFunction> pDensityFunction) {
        // cache2d keeps the island value per column, since the same function appears in two slots.
        DensityFunction islands = DensityFunctions.cache2d(DensityFunctions.endIslands(0xbb7d90749155a254L ^ 0xbb7d90749155a254L));
        DensityFunction finalDensity = blendAndSqueeze(applyDefaultSlide(getDensityHolder(pDensityFunction, END_ISLANDS)));
        return new NoiseRouter(
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            islands,
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            applyDefaultSlide(DensityFunctions.add(islands, DensityFunctions.constant(Double.longBitsToDouble(0x651326d3a02da7acL ^ 0xdaf5a6d3a02da7acL)))),
            finalDensity,
            DensityFunctions.zero(),
            DensityFunctions.zero(),
            DensityFunctions.zero()
        );
    }

    /**
     * lerp with blendAlpha returns pFallback where alpha is 0 and pFunction where it is 1, mixing
     * linearly in between. The result is then cached per column, which fits every caller here
     * because their inputs do not vary with y.
     */
    private static DensityFunction createAmplifiedBlend(DensityFunction pFunction, DensityFunction pFallback) {
        DensityFunction blended = DensityFunctions.lerp(DensityFunctions.blendAlpha(), pFallback, pFunction);
        return DensityFunctions.flatCache(DensityFunctions.cache2d(blended));
    }

    /**
     * Slide for the aquifer router. The y bounds are fixed. pHighXZScale, which receives the
     * amplified flag, switches the first gradient's offset pair and the bottom value.
     */
    private static DensityFunction applySlide(boolean pHighXZScale, DensityFunction pFunction) {
        return lerpYGradients(
            pFunction,
            (-335255566 | 0x13fb9832) & (~335255602 | ~-335255566),
            (int) ((long) 1447066078 ^ 1447065694),
            pHighXZScale ? (int) ((long) 1080546653 ^ 1080546637) : (int) ((long) -155398662 ^ -155398742),
            pHighXZScale ? (int) ((long) 1025589086 ^ 1025589086) : (-536299251 | 0xe008b94d) & (~-536299187 | ~-536299251),
            Double.longBitsToDouble(0x831bef986fb2fdb6L ^ 0x3cafef986fb2fdb6L),
            1188034052 & ~1188034052 | 0x46cff604 & ~1188034052,
            (int) ((long) 404210308 ^ 404210332),
            pHighXZScale ? Double.longBitsToDouble(0x2aab03649ad996c4L ^ 0x15729afd03400f5eL) : Double.longBitsToDouble(0x712369bf4aff1564L ^ 0x4e9d69bf4aff1564L)
        );
    }

    /**
     * The result depends only on |pPeriod|. It subtracts one constant, takes the absolute value
     * again, subtracts another constant, then scales and negates, giving a piecewise linear wave
     * that is symmetric about zero.
     */
    public static float triangleWave(float pPeriod) {
        return -(Math.abs(Math.abs(pPeriod) - Float.intBitsToFloat((0x49cd96d0 | 0x76e73c7b) & (~1994865787 | ~1238210256))) - Float.intBitsToFloat((0xfffea1cd | 0xc1540b66) & (~-1051456666 | ~-89651))) * Float.intBitsToFloat((0x5bfe7e2d | 0x1bbe7e2d) & (~465468973 | ~1543405101));
    }

    /**
     * Default router: BASE_3D_NOISE slid between the given bounds as final density, plus the
     * climate slots.
     */
    protected static NoiseRouter createDefaultRouter(HolderGetter<DensityFunction> pDensityFunction, HolderGetter<NormalNoise.NoiseParameters> pNoiseParams) {
        return createNoiseRouter(pDensityFunction, pNoiseParams, createBase3dNoiseRouter(pDensityFunction, (int) ((long) -1730582992 ^ -1730582992), (-198485552 | 0xf42b5950) - (-198485552 & 0xf42b5950)));
    }

    /**
     * The result depends only on |pInput|. The inner add and abs fold the value around a constant,
     * so two different ridge magnitudes can map to the same output before the outer offset and
     * scale.
     */
    private static DensityFunction foldRidges(DensityFunction pInput) {
        return DensityFunctions.mul(
            DensityFunctions.add(
                DensityFunctions.add(pInput.abs(), DensityFunctions.constant(Double.longBitsToDouble(0x12f8c13c451b28e2L ^ 0xad1d9469104e7db7L))).abs(),
                DensityFunctions.constant(Double.longBitsToDouble(0xa65a3a89740c8cafL ^ 0x198f6fdc2159d9faL))
            ),
            DensityFunctions.constant(Double.longBitsToDouble(0xd6386cd4564fd9b4L ^ 0x16306cd4564fd9b4L))
        );
    }

    /**
     * Slides input between minY and maxY using fixed top and bottom offsets and values.
     * createOverworldRouter and applyDefaultSlide both route through here.
     */
    private static DensityFunction applySlideRange(DensityFunction input, int minY, int maxY) {
        return lerpYGradients(
            input,
            minY,
            maxY,
            (1714797203 | 0x6635badb) & (~1714797275 | ~1714797203),
            (277665952 | 0xef7327e8) & (~-277665816 | ~277665952),
            Double.longBitsToDouble(0x7cae6c2165c321bcL ^ 0xbc991c2165c321bcL),
            (int) ((long) 2031741206 ^ 2031741202),
            (int) ((long) -576951276 ^ -576951244),
            Double.longBitsToDouble(0x10ba7457064a094bL ^ 0xaf747457064a094bL)
        );
    }

    /**
     * Slides BASE_3D_NOISE within the given bounds using fixed offsets. The default and amplified
     * routers differ only in the bounds they pass.
     */
    private static DensityFunction createBase3dNoiseRouter(HolderGetter<DensityFunction> densityFunctions, int minY, int maxY) {
        DensityFunction density = getDensityHolder(densityFunctions, BASE_3D_NOISE);

        return lerpYGradients(
            density, minY, maxY,
            (int) ((long) 334567785 ^ 334567793),
            (int) ((long) 1424348874 ^ 1424348874),
            Double.longBitsToDouble(0x7b0e84e16f360bb4L ^ 0x44e084e16f360bb4L),
            (int) ((long) -1156025046 ^ 1156025042),
            (-412087973 | 0xe7700943) & (~-412087997 | ~-412087973),
            Double.longBitsToDouble(0x678217e68e0e1cd4L ^ 0x278617e68e0e1cd4L)
        );
    }

    protected static NoiseRouter createAmplifiedRouter(HolderGetter<DensityFunction> densityFunctions, HolderGetter<NormalNoise.NoiseParameters> noises) {
        return createNoiseRouter(densityFunctions, noises, createBase3dNoiseRouter(densityFunctions, (-284544215 | 0x10f5cce9) - (-284544215 & 0x10f5cce9), -223936115 & ~-223936179 | 0xf2a7014d & ~-223936115));
    }

    /**
     * Applies two linear slides. Near the top, between minY + maxY - gradinet1Offset and minY +
     * maxY - gradient1MaxOffset, the input blends toward gradient1MaxValue. Near the bottom,
     * between minY + gradient2MinOffset and minY + gradient2Offset, that result blends toward
     * gradient2Value. For example, with minY -64, maxY 384 and top offsets 80 and 64, the top
     * slide runs from y 240 to y 256.
     */
    private static DensityFunction lerpYGradients(
        DensityFunction input,
        int minY,
        int maxY,
        int gradinet1Offset,
        int gradient1MaxOffset,
        double gradient1MaxValue,
        int gradient2MinOffset,
        int gradient2Offset,
        double gradient2Value
    ) {
        DensityFunction clampValue2 = DensityFunctions.yClampedGradient(
            minY + maxY - gradinet1Offset, minY + maxY - gradient1MaxOffset, Double.longBitsToDouble(0xbb83f4d04819acdaL ^ 0x8473f4d04819acdaL), Double.longBitsToDouble(0x7668681ffbfa562bL ^ 0x7668681ffbfa562bL)
        );
        // lerp(t, c, f) computes c + t * (f - c), so t = 0 gives the constant and t = 1 gives the
        // input unchanged. For example, t = 0.5, c = -1 and f = 3 gives 1.
        DensityFunction lerp2 = DensityFunctions.lerp(clampValue2, gradient1MaxValue, input);
        DensityFunction clampValue3 = DensityFunctions.yClampedGradient(
            minY + gradient2MinOffset, minY + gradient2Offset, Double.longBitsToDouble(0xd564698930f03251L ^ 0xd564698930f03251L), Double.longBitsToDouble(0x72f5dc9cb6bd587cL ^ 0x4d05dc9cb6bd587cL)
        );
        // The bottom lerp wraps lerp2, so where both slides overlap the bottom blend is applied
        // last and decides the final mix.
        return DensityFunctions.lerp(clampValue3, gradient2Value, lerp2);
    }

    /**
     * Step functions that map a noise value to one of a few fixed levels. The first threshold the
     * value is below wins, and a value exactly equal to a threshold falls to the next band. NaN
     * fails every comparison and lands in the final else.
     */
    protected static final class QuantizedSpaghettiRarity {
        protected static double quantizeRarity3d(double throwValue) {
            double d0;
            if (throwValue < Double.longBitsToDouble(0xd082e8797f393e5L ^ 0xb2e82e8797f393e5L)) {
                d0 = Double.longBitsToDouble(0xf3fe647e98ef766aL ^ 0xcc16647e98ef766aL);
            } else if (throwValue < Double.longBitsToDouble(0xdd420d0fcb87d01L ^ 0xdd420d0fcb87d01L)) {
                d0 = Double.longBitsToDouble(0xdce28b12fed3dbc1L ^ 0xe3128b12fed3dbc1L);
            } else if (throwValue < Double.longBitsToDouble(0xa3dcb137d82262d7L ^ 0x9c3cb137d82262d7L)) {
                d0 = Double.longBitsToDouble(0x992d7c5ca2e0e7c5L ^ 0xa6d57c5ca2e0e7c5L);
            } else {
                d0 = Double.longBitsToDouble(0x7a5e46b3c827729eL ^ 0x3a5e46b3c827729eL);
            }

            return d0;
        }

        /**
         * Follows the same first-match rule as quantizeRarity3d, but with one more band.
         */
        protected static double quantizeRarity2d(double throwValue) {
            double d0;
            if (throwValue < Double.longBitsToDouble(0xd8f444a1c061f0f8L ^ 0x671c44a1c061f0f8L)) {
                d0 = Double.longBitsToDouble(0xf49f3f7006381538L ^ 0xcb7f3f7006381538L);
            } else if (throwValue < Double.longBitsToDouble(0x845921f985fadfbaL ^ 0x3bb921f985fadfbaL)) {
                d0 = Double.longBitsToDouble(0x377f82858fa44ce4L ^ 0x89782858fa44ce4L);
            } else if (throwValue < Double.longBitsToDouble(0xc1b5a6d02bacc55L ^ 0x33fb5a6d02bacc55L)) {
                d0 = Double.longBitsToDouble(0xf45e64a29af662abL ^ 0xcbae64a29af662abL);
            } else if (throwValue < Double.longBitsToDouble(0xa2f21994948dc2ecL ^ 0x9d1a1994948dc2ecL)) {
                d0 = Double.longBitsToDouble(0x71a2c176d0ded3aaL ^ 0x31a2c176d0ded3aaL);
            } else {
                d0 = Double.longBitsToDouble(0xe5f5a6ed146efb51L ^ 0xa5fda6ed146efb51L);
            }

            return d0;
        }
    }
}
