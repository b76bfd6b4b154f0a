/*
 * Builds the climate parameter points that map noise values to biome keys, and offers helpers that
 * turn a raw value into a band index or label. addBiomes is the entry point: unless the debug
 * terrain flag is set, it feeds the consumer ocean points, then land points from addAllBiomes,
 * then cave points. addAllBiomes cuts the last parameter slot into thirteen bands and hands each
 * band to one of five band builders. Each builder loops over the 5x5 grid of the first two slots
 * and asks the pick methods which key belongs in each cell; those methods read the key tables
 * filled by the constructor and branch on whether the band's upper bound is below zero. The static
 * LABELS array, filled once at class load, supplies the strings returned by peaksLabel and
 * getCoastLabel, and by labelFor when a value lies past the last band.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.SharedConstants;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.data.worldgen.TerrainProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.BoundedFloatFunction;
import net.minecraft.util.CubicSpline;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseRouterData;

public final class BiomeParameterBuilder {
    /**
     * Thirteen strings indexed by the label methods. This declaration must stay above the static
     * block, because static initializers run in source order and initLabels would otherwise write
     * into a null array.
     */
    private static String[] LABELS = new String[13];

    static {
        // Runs once at class load, so LABELS is filled before any label method can read it.
        initLabels();
    }

    public static final float DEEP_CUTOFF = -0.78F;

    public static final float OCEAN_CUTOFF = -0.375F;

    /**
     * isBelowAndAbove uses this as the strict upper bound for its first function's value.
     */
    private static final float DEEP_OCEAN_THRESHOLD = -0.225F;

    public static final float COAST_THRESHOLD = -0.11F;

    public static final float SMALL_THRESHOLD = 0.03F;

    /**
     * MIDDLE_SLOPE_THRESHOLD, LOW_THRESHOLD, TINY_THRESHOLD, MID_PLATEAU_THRESHOLD,
     * FAR_INLAND_THRESHOLD and MAX_INLAND_THRESHOLD are the cut points that addAllBiomes mirrors
     * around zero. Sorted, they run 0.05, 0.2667, 0.4, 0.5667, 0.7667, 0.9333, and they must stay
     * in that order so that every span addAllBiomes builds has its lower bound first.
     */
    public static final float MIDDLE_SLOPE_THRESHOLD = 0.56666666F;

    public static final float LOW_THRESHOLD = 0.4F;

    private static final float TINY_THRESHOLD = 0.05F;

    private static  final float MID_PLATEAU_THRESHOLD = 0.7666667F;

    private static final float PLATEAU_THRESHOLD = 0.1F;

    /**
     * isBelowAndAbove uses this as the strict lower bound for its second function's value.
     */
    private static final float SHORE_THRESHOLD = 0.9F;

    private static final float FAR_INLAND_THRESHOLD = 0.26666668F;

    private static final float MAX_INLAND_THRESHOLD = 0.93333334F;

    public static final float HIGH_THRESHOLD = 0.3F;

    /**
     * Five contiguous bands covering -1..1. The builders pass them as the first argument of
     * Climate.parameters, the temperature position, and a band's index b is the row used in every
     * 5x5 key table.
     */
    private final Climate.Parameter[] continentalnessParameters;

    /**
     * Five bands over -1..1, passed in the second (humidity) position. A band's index b1 selects
     * the column of each key table.
     */
    private final Climate.Parameter[] erosionParameters;

    /**
     * Covers the whole -1..1 range, so a slot filled with it matches any in-range value.
     */
    private final Climate.Parameter neutralParameter = Climate.Parameter.span(-1.0F, 1.0F);

    /**
     * Seven contiguous bands over -1..1, passed in the fourth (erosion) position. Builders choose
     * a key per band index 0..6 and sometimes merge neighbours with span(a, b), which runs from
     * a's lower edge to b's upper edge.
     */
    private final Climate.Parameter[] weirdnessParameters;

    /**
     * This field and the following single spans up to extremeParameter are ranges for the third
     * (continentalness) argument; the constructor sets their bounds.
     */
    private final Climate.Parameter mushroomFieldsParameter;

    private final Climate.Parameter oceanParameter;

    private final Climate.Parameter deepOceanParameter;

    private final Climate.Parameter inlandParameter;

    private final Climate.Parameter coastalParameter;

    /**
     * Used for the first-slot rows that get FROZEN_RIVER in addRiverAndShoreBiomes.
     */
    private final Climate.Parameter riverCoastParameter;

    /**
     * Shares its lower edge with nearCoastParameter; several builders start merged spans here.
     */
    private final Climate.Parameter midInlandParameter;

    private final Climate.Parameter farInlandParameter;

    private final Climate.Parameter extremeParameter;

    /**
     * Overlaps midInland, farInland and the lower part of extreme. addRiverAndShoreBiomes and
     * createDebugPoints use it as the start of a wider span.
     */
    private final Climate.Parameter nearCoastParameter;

    /**
     * Two rows of five, indexed [row][b]. addOceanBiomes sends row 0 to oceanParameter's span and
     * row 1 to deepOceanParameter's span.
     */
    private final ResourceKey<Biome>[][] oceanBiomes;

    /**
     * 5x5 table indexed [b][b1] with no null entries; it is the base answer that pickDefaultBiome
     * falls back to.
     */
    private final ResourceKey<Biome>[][] defaultBiomes;

    /**
     * 5x5 table with no null entries, used by pickMiddleBiome whenever upperBiomes gives no
     * override.
     */
    private final ResourceKey<Biome>[][] middleBiomes;

    /**
     * Overrides middleBiomes only for bands whose upper bound is non-negative. A null entry means
     * no override.
     */
    private final ResourceKey<Biome>[][] upperBiomes;

    /**
     * Read by pickCustomBiome. Every entry is non-null, so that method's fallback to
     * pickDefaultBiome is not reached with this table.
     */
    private final ResourceKey<Biome>[][] specialBiomes;

    /**
     * Overrides defaultBiomes for non-negative bands, and null keeps the default. The last row is
     * all null, so row 4 always yields DESERT.
     */
    private final ResourceKey<Biome>[][] variantBiomes;

    /**
     * Returns the index, as a string, of the erosionParameters band holding the quantized value
     * (see labelFor).
     */
    public String erosionLabel(double paramDouble) { return labelFor(paramDouble, this.erosionParameters); }

    public String weirdnessLabel(double paramDouble) { return labelFor(paramDouble, this.weirdnessParameters); }

    /**
     * Uses the same cutoffs as getRidgeParameters: NoiseRouterData.peaksAndValleys applied to
     * 0.05, 0.26666668, 0.4 and 0.56666666, which are the values of the TINY, FAR_INLAND, LOW and
     * MIDDLE_SLOPE thresholds. Unlike the other label methods, it compares the raw double without
     * quantizing it. The first cutoff the value falls below decides the label, and a value below
     * none of them gets LABELS[3].
     */
    public static String peaksLabel(double paramDouble) {
        if (paramDouble < NoiseRouterData.peaksAndValleys(0.05F))
            return LABELS[4];
        if (paramDouble < NoiseRouterData.peaksAndValleys(0.26666668F))
            return LABELS[2];
        if (paramDouble < NoiseRouterData.peaksAndValleys(0.4F))
            return LABELS[0];
        return (paramDouble < NoiseRouterData.peaksAndValleys(0.56666666F)) ? LABELS[1] : LABELS[3];
    }

    /**
     * Returns the label of the first coast span whose upper bound exceeds the value, testing spans
     * from mushroomFields outward. A value equal to a span's upper bound falls through to the next
     * span.
     */
    public String getCoastLabel(double paramDouble) {
        // Quantizing puts the value in the same long units that Parameter.max() returns. For
        // example, -0.5 becomes -5000: that is not below mushroomFields' max of -10500, but it is
        // below ocean's -4550, so the result is LABELS[6].
        paramDouble = Climate.quantizeCoord((float)paramDouble);
        if (paramDouble < this.mushroomFieldsParameter.max())
            return LABELS[11];
        if (paramDouble < this.oceanParameter.max())
            return LABELS[6];
        if (paramDouble < this.deepOceanParameter.max())
            return LABELS[9];
        if (paramDouble < this.inlandParameter.max())
            return LABELS[10];
        if (paramDouble < this.midInlandParameter.max())
            return LABELS[12];
        // Anything at or beyond farInland's upper bound of 0.3 ends here with LABELS[7].
        return (paramDouble < this.farInlandParameter.max()) ? LABELS[8] : LABELS[7];
    }

    /**
     * Band index as a string, found through labelFor over the five first-slot bands.
     */
    public String continentalnessLabel(double paramDouble) { return labelFor(paramDouble, this.continentalnessParameters); }

    @VisibleForDebug
    public Climate.Parameter[] getRidgeParameters() {
        Climate.Parameter[] arrayOfParameter = new Climate.Parameter[5];
        arrayOfParameter[0] = Climate.Parameter.span(-2.0F, NoiseRouterData.peaksAndValleys(0.05F));
        arrayOfParameter[1] = Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.05F), NoiseRouterData.peaksAndValleys(0.26666668F));
        arrayOfParameter[2] = Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.26666668F), NoiseRouterData.peaksAndValleys(0.4F));
        arrayOfParameter[3] = Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.4F), NoiseRouterData.peaksAndValleys(0.56666666F));
        arrayOfParameter[4] = Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.56666666F), 2.0F);
        return arrayOfParameter;
    }

    /**
     * Hands out the field's own array rather than a copy; later addBiomes calls read that same
     * array.
     */
    @VisibleForDebug
    public Climate.Parameter[] getContinentalnessParameters() { return this.continentalnessParameters; }

    @VisibleForDebug
    public Climate.Parameter[] getErosionParameters() { return this.erosionParameters; }

    @VisibleForDebug
    public Climate.Parameter[] getWeirdnessParameters() { return this.weirdnessParameters; }

    @VisibleForDebug
    public Climate.Parameter[] getCoastParameters() {
        Climate.Parameter[] arrayOfParameter = new Climate.Parameter[7];
        arrayOfParameter[0] = this.mushroomFieldsParameter;
        arrayOfParameter[1] = this.oceanParameter;
        arrayOfParameter[2] = this.deepOceanParameter;
        arrayOfParameter[3] = this.inlandParameter;
        arrayOfParameter[4] = this.midInlandParameter;
        arrayOfParameter[5] = this.farInlandParameter;
        arrayOfParameter[6] = this.extremeParameter;
        return arrayOfParameter;
    }

    @VisibleForDebug
    public Climate.Parameter[] getSignParameters() {
        Climate.Parameter[] arrayOfParameter = new Climate.Parameter[2];
        arrayOfParameter[0] = Climate.Parameter.span(-2.0F, 0.0F);
        arrayOfParameter[1] = Climate.Parameter.span(0.0F, 2.0F);
        return arrayOfParameter;
    }

    /**
     * True only when the first function is below -0.225 and the second is above 0.9 at the same
     * context. Because of &&, the second function is not computed when the first test fails. For
     * example, values -0.3 and 0.95 give true, while -0.2 gives false whatever the second value
     * is.
     */
    public static boolean isBelowAndAbove(DensityFunction paramDensityFunction1, DensityFunction paramDensityFunction2, DensityFunction.FunctionContext paramFunctionContext) { return (paramDensityFunction1.compute(paramFunctionContext) < DEEP_OCEAN_THRESHOLD && paramDensityFunction2.compute(paramFunctionContext) > SHORE_THRESHOLD); }

    /**
     * The pick methods index every 5x5 table with b and b1 from 0 to 4. Each table must therefore
     * keep five rows of five, with rows in continentalnessParameters order and columns in
     * erosionParameters order.
     */
    public BiomeParameterBuilder() {
        this.continentalnessParameters = new Climate.Parameter[] {
                Climate.Parameter.span(-1.0F, -0.45F), Climate.Parameter.span(-0.45F, -0.15F), Climate.Parameter.span(-0.15F, 0.2F), Climate.Parameter.span(0.2F, 0.55F), Climate.Parameter.span(0.55F, 1.0F) };
        this.erosionParameters = new Climate.Parameter[] { Climate.Parameter.span(-1.0F, -0.35F), Climate.Parameter.span(-0.35F, -0.1F), Climate.Parameter.span(-0.1F, 0.1F), Climate.Parameter.span(0.1F, 0.3F), Climate.Parameter.span(0.3F, 1.0F) };
        this.weirdnessParameters = new Climate.Parameter[] { Climate.Parameter.span(-1.0F, -0.78F), Climate.Parameter.span(-0.78F, -0.375F), Climate.Parameter.span(-0.375F, -0.2225F), Climate.Parameter.span(-0.2225F, 0.05F), Climate.Parameter.span(0.05F, 0.45F), Climate.Parameter.span(0.45F, 0.55F), Climate.Parameter.span(0.55F, 1.0F) };
        // Same object as band 0, so the frozen-river points cover exactly the first-slot range
        // -1..-0.45.
        this.riverCoastParameter = this.continentalnessParameters[0];
        // Runs from band 1's lower edge to band 4's upper edge, -0.45..1.0, which is every
        // first-slot value riverCoastParameter leaves out.
        this.coastalParameter = Climate.Parameter.span(this.continentalnessParameters[1], this.continentalnessParameters[4]);
        // These spans line up end to end along the third slot at -1.2, -1.05, -0.455, -0.19 and
        // -0.11. From there midInland runs to 0.03, farInland to 0.3 and extreme to 1.0, while
        // nearCoast overlaps those last three. mushroomFields starts below -1.0, outside what
        // neutralParameter covers.
        this.mushroomFieldsParameter = Climate.Parameter.span(-1.2F, -1.05F);
        this.oceanParameter = Climate.Parameter.span(-1.05F, -0.455F);
        this.deepOceanParameter = Climate.Parameter.span(-0.455F, -0.19F);
        this.inlandParameter = Climate.Parameter.span(-0.19F, -0.11F);
        this.nearCoastParameter = Climate.Parameter.span(-0.11F, 0.55F);
        this.midInlandParameter = Climate.Parameter.span(-0.11F, 0.03F);
        this.farInlandParameter = Climate.Parameter.span(0.03F, 0.3F);
        this.extremeParameter = Climate.Parameter.span(0.3F, 1.0F);
        // Row 0 lists the DEEP_ keys plus WARM_OCEAN and row 1 the shallow ones; in both rows the
        // column follows the first-slot band.
        this.oceanBiomes = new ResourceKey[][] { { Biomes.DEEP_FROZEN_OCEAN, Biomes.DEEP_COLD_OCEAN, Biomes.DEEP_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN, Biomes.WARM_OCEAN }, { Biomes.FROZEN_OCEAN, Biomes.COLD_OCEAN, Biomes.OCEAN, Biomes.LUKEWARM_OCEAN, Biomes.WARM_OCEAN } };
        this.defaultBiomes = new ResourceKey[][] { { Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.TAIGA }, { Biomes.PLAINS, Biomes.PLAINS, Biomes.FOREST, Biomes.TAIGA, Biomes.OLD_GROWTH_SPRUCE_TAIGA }, { Biomes.FLOWER_FOREST, Biomes.PLAINS, Biomes.FOREST, Biomes.BIRCH_FOREST, Biomes.DARK_FOREST }, { Biomes.SAVANNA, Biomes.SAVANNA, Biomes.FOREST, Biomes.JUNGLE, Biomes.JUNGLE }, { Biomes.DESERT, Biomes.DESERT, Biomes.DESERT, Biomes.DESERT, Biomes.DESERT } };
        // A null entry means no variant, and pickDefaultBiome then returns the matching
        // defaultBiomes entry.
        this.variantBiomes = new ResourceKey[][] { { Biomes.ICE_SPIKES, null, Biomes.SNOWY_TAIGA, null, null }, { null, null, null, null, Biomes.OLD_GROWTH_PINE_TAIGA }, { Biomes.SUNFLOWER_PLAINS, null, null, Biomes.OLD_GROWTH_BIRCH_FOREST, null }, { null, null, Biomes.PLAINS, Biomes.SPARSE_JUNGLE, Biomes.BAMBOO_JUNGLE }, { null, null, null, null, null } };
        this.middleBiomes = new ResourceKey[][] { { Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.SNOWY_TAIGA }, { Biomes.MEADOW, Biomes.MEADOW, Biomes.FOREST, Biomes.TAIGA, Biomes.OLD_GROWTH_SPRUCE_TAIGA }, { Biomes.MEADOW, Biomes.MEADOW, Biomes.MEADOW, Biomes.MEADOW, Biomes.PALE_GARDEN }, { Biomes.SAVANNA_PLATEAU, Biomes.SAVANNA_PLATEAU, Biomes.FOREST, Biomes.FOREST, Biomes.JUNGLE }, { Biomes.BADLANDS, Biomes.BADLANDS, Biomes.BADLANDS, Biomes.WOODED_BADLANDS, Biomes.WOODED_BADLANDS } };
        // A null entry lets pickMiddleBiome fall back to the matching middleBiomes entry even on
        // non-negative bands.
        this.upperBiomes = new ResourceKey[][] { { Biomes.ICE_SPIKES, null, null, null, null }, { Biomes.CHERRY_GROVE, null, Biomes.MEADOW, Biomes.MEADOW, Biomes.OLD_GROWTH_PINE_TAIGA }, { Biomes.CHERRY_GROVE, Biomes.CHERRY_GROVE, Biomes.FOREST, Biomes.BIRCH_FOREST, null }, { null, null, null, null, null }, { Biomes.ERODED_BADLANDS, Biomes.ERODED_BADLANDS, null, null, null } };
        // Rows 3 and 4 hold keys from other dimensions' biome sets; pickCustomBiome returns them
        // for those rows as they are.
        this.specialBiomes = new ResourceKey[][] { { Biomes.WINDSWEPT_GRAVELLY_HILLS, Biomes.WINDSWEPT_GRAVELLY_HILLS, Biomes.WINDSWEPT_HILLS, Biomes.WINDSWEPT_FOREST, Biomes.WINDSWEPT_FOREST }, { Biomes.WINDSWEPT_GRAVELLY_HILLS, Biomes.WINDSWEPT_GRAVELLY_HILLS, Biomes.WINDSWEPT_HILLS, Biomes.WINDSWEPT_FOREST, Biomes.WINDSWEPT_FOREST }, { Biomes.WINDSWEPT_HILLS, Biomes.WINDSWEPT_HILLS, Biomes.WINDSWEPT_HILLS, Biomes.WINDSWEPT_FOREST, Biomes.WINDSWEPT_FOREST }, { Biomes.BASALT_DELTAS, Biomes.SOUL_SAND_VALLEY, Biomes.NETHER_WASTES, Biomes.CRIMSON_FOREST, Biomes.WARPED_FOREST }, { Biomes.END_HIGHLANDS, Biomes.END_MIDLANDS, Biomes.END_BARRENS, Biomes.SMALL_END_ISLANDS, Biomes.THE_END } };
    }

    /**
     * Emits every (point, key) pair to the consumer. With the debug square-terrain flag set, only
     * debug points are produced; otherwise oceans, land bands and caves follow in that order.
     * Overlapping or repeated points reach the consumer as they are and are not merged here.
     */
    protected void addBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer) {
        if (SharedConstants.debugGenerateSquareTerrainWithoutNoise) {
            addDebugBiomes(paramConsumer);
        } else {
            addOceanBiomes(paramConsumer);
            addAllBiomes(paramConsumer);
            addCaveBiomes(paramConsumer);
        }
    }

    /**
     * Emits a base point plus one point per knot of two terrain splines.
     */
    private void addDebugBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer) {
        // A new vanilla registry lookup is built on every call rather than reused.
        HolderLookup.Provider provider = VanillaRegistries.createLookup();
        // lookupOrThrow and getOrThrow throw when the registry or key is absent, which aborts the
        // whole debug pass.
        HolderGetter<DensityFunction> densityFunctions = provider.lookupOrThrow(Registries.DENSITY_FUNCTION);
        DensityFunctions.Spline.Coordinate continents = new DensityFunctions.Spline.Coordinate(densityFunctions.getOrThrow(NoiseRouterData.CONTINENTS));
        DensityFunctions.Spline.Coordinate erosion = new DensityFunctions.Spline.Coordinate(densityFunctions.getOrThrow(NoiseRouterData.EROSION));
        DensityFunctions.Spline.Coordinate ridges = new DensityFunctions.Spline.Coordinate(densityFunctions.getOrThrow(NoiseRouterData.RIDGES_FOLDED));
        // The base point has every slot neutral, depth 0 and offset 0.01, and maps to PLAINS; the
        // knot points below use offset 0.
        paramConsumer.accept(Pair.of(Climate.parameters(this.neutralParameter, this.neutralParameter, this.neutralParameter, this.neutralParameter, Climate.Parameter.point(0.0F), this.neutralParameter, 0.01F), Biomes.PLAINS));
        // Only the Multipoint case is handled. If the builder returns a spline of another kind,
        // there are no knots and nothing is emitted.
        if (TerrainProvider.buildErosionOffsetSpline(erosion, ridges, -0.15F, 0.0F, 0.0F, 0.1F, 0.0F, -0.03F, false, false, BoundedFloatFunction.IDENTITY) instanceof CubicSpline.Multipoint<?, ?> erosionSpline) {
            ResourceKey<Biome> resourceKey = Biomes.DESERT;
            // Each knot location becomes a single-value fourth slot, and the key alternates. For
            // example, three knots yield DESERT, BADLANDS, DESERT.
            for (float location : erosionSpline.locations()) {
                paramConsumer.accept(Pair.of(Climate.parameters(this.neutralParameter, this.neutralParameter, this.neutralParameter, Climate.Parameter.point(location), Climate.Parameter.point(0.0F), this.neutralParameter, 0.0F), resourceKey));
                resourceKey = (resourceKey == Biomes.DESERT) ? Biomes.BADLANDS : Biomes.DESERT;
            }
        }
        // Knots of the overworld offset spline go into the third slot, all mapped to SNOWY_TAIGA.
        if (TerrainProvider.overworldOffset(continents, erosion, ridges, false) instanceof CubicSpline.Multipoint<?, ?> offsetSpline) {
            for (float location : offsetSpline.locations()) {
                paramConsumer.accept(Pair.of(Climate.parameters(this.neutralParameter, this.neutralParameter, Climate.Parameter.point(location), this.neutralParameter, Climate.Parameter.point(0.0F), this.neutralParameter, 0.0F), Biomes.SNOWY_TAIGA));
            }
        }
    }

    /**
     * Ocean points leave the weirdness slot neutral, so they ignore the band split that
     * addAllBiomes applies to land.
     */
    private void addOceanBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer) {
        // MUSHROOM_FIELDS matches every value in the other four slots, so the third-slot range
        // alone decides it.
        addBiomePoints(paramConsumer, this.neutralParameter, this.neutralParameter, this.mushroomFieldsParameter, this.neutralParameter, this.neutralParameter, 0.0F, Biomes.MUSHROOM_FIELDS);
        for (byte b = 0; b < this.continentalnessParameters.length; b++) {
            Climate.Parameter parameter = this.continentalnessParameters[b];
            // Column b of oceanBiomes follows first-slot band b; row 0 goes with oceanParameter
            // and row 1 with deepOceanParameter.
            addBiomePoints(paramConsumer, parameter, this.neutralParameter, this.oceanParameter, this.neutralParameter, this.neutralParameter, 0.0F, this.oceanBiomes[0][b]);
            addBiomePoints(paramConsumer, parameter, this.neutralParameter, this.deepOceanParameter, this.neutralParameter, this.neutralParameter, 0.0F, this.oceanBiomes[1][b]);
        }
    }

    // Registers the biome at the surface (depth 0) and one block layer below (depth 1).
    private void addBiomePoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter1, Climate.Parameter paramParameter2, Climate.Parameter paramParameter3, Climate.Parameter paramParameter4, Climate.Parameter paramParameter5, float paramFloat, ResourceKey<Biome> paramResourceKey) {
        // Arguments map to Climate.parameters in order, except that paramParameter5 lands after
        // the depth position, in the weirdness slot. That is why callers pass the band from
        // addAllBiomes last.
        paramConsumer.accept(Pair.of(Climate.parameters(paramParameter1, paramParameter2, paramParameter3, paramParameter4, Climate.Parameter.point(0.0F), paramParameter5, paramFloat), paramResourceKey));
        paramConsumer.accept(Pair.of(Climate.parameters(paramParameter1, paramParameter2, paramParameter3, paramParameter4, Climate.Parameter.point(1.0F), paramParameter5, paramFloat), paramResourceKey));
    }

    /**
     * Emits a single point at depth 1.1, deeper than the two depths addBiomePoints uses.
     */
    private void addDeepDarkPoint(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter1, Climate.Parameter paramParameter2, Climate.Parameter paramParameter3, Climate.Parameter paramParameter4, Climate.Parameter paramParameter5, float paramFloat, ResourceKey<Biome> paramResourceKey) { paramConsumer.accept(Pair.of(Climate.parameters(paramParameter1, paramParameter2, paramParameter3, paramParameter4, Climate.Parameter.point(1.1F), paramParameter5, paramFloat), paramResourceKey)); }

    /**
     * Emits a single point whose depth spans 0.2..0.9, between the depths 0 and 1 used by
     * addBiomePoints.
     */
    private void addCavePoint(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter1, Climate.Parameter paramParameter2, Climate.Parameter paramParameter3, Climate.Parameter paramParameter4, Climate.Parameter paramParameter5, float paramFloat, ResourceKey<Biome> paramResourceKey) { paramConsumer.accept(Pair.of(Climate.parameters(paramParameter1, paramParameter2, paramParameter3, paramParameter4, Climate.Parameter.span(0.2F, 0.9F), paramParameter5, paramFloat), paramResourceKey)); }

    /**
     * DRIPSTONE_CAVES is keyed on the third slot (0.8..1.0), LUSH_CAVES on the second (0.7..1.0),
     * and DEEP_DARK on the fourth slot over weirdness bands 0..1 (-1.0..-0.375). The first two
     * ranges can overlap, and which point wins is left to the consumer's matching.
     */
    private void addCaveBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer) {
        addCavePoint(paramConsumer, this.neutralParameter, this.neutralParameter, Climate.Parameter.span(0.8F, 1.0F), this.neutralParameter, this.neutralParameter, 0.0F, Biomes.DRIPSTONE_CAVES);
        addCavePoint(paramConsumer, this.neutralParameter, Climate.Parameter.span(0.7F, 1.0F), this.neutralParameter, this.neutralParameter, this.neutralParameter, 0.0F, Biomes.LUSH_CAVES);
        addDeepDarkPoint(paramConsumer, this.neutralParameter, this.neutralParameter, this.neutralParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), this.neutralParameter, 0.0F, Biomes.DEEP_DARK);
    }

    /**
     * Cuts the last slot's -1..1 range into thirteen adjacent bands mirrored around zero:
     * mountain, plateau, middle, plateau, mountain, swamp, river, swamp, mountain, plateau,
     * middle, plateau, mountain. Each builder receives its band and uses band.max() < 0 to choose
     * between negative-side and non-negative-side keys.
     */
    private void addAllBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer) {
        // The negative edges are -1, -0.9333, -0.7667, -0.5667, -0.4, -0.2667 and -0.05. The
        // positive half repeats them with the sign flipped, so consecutive bands share an edge and
        // leave no gap.
        addMountainBiomes(paramConsumer, Climate.Parameter.span(-1.0F, -MAX_INLAND_THRESHOLD));
        addPlateauBiomes(paramConsumer, Climate.Parameter.span(-MAX_INLAND_THRESHOLD, -MID_PLATEAU_THRESHOLD));
        addMiddleBiomes(paramConsumer, Climate.Parameter.span(-MID_PLATEAU_THRESHOLD, -MIDDLE_SLOPE_THRESHOLD));
        addPlateauBiomes(paramConsumer, Climate.Parameter.span(-MIDDLE_SLOPE_THRESHOLD, -LOW_THRESHOLD));
        addMountainBiomes(paramConsumer, Climate.Parameter.span(-LOW_THRESHOLD, -FAR_INLAND_THRESHOLD));
        addSwampBiomes(paramConsumer, Climate.Parameter.span(-FAR_INLAND_THRESHOLD, -TINY_THRESHOLD));
        // The centre band's max is 0.05, so every max() < 0 test treats it as non-negative.
        addRiverAndShoreBiomes(paramConsumer, Climate.Parameter.span(-TINY_THRESHOLD, TINY_THRESHOLD));
        addSwampBiomes(paramConsumer, Climate.Parameter.span(TINY_THRESHOLD, FAR_INLAND_THRESHOLD));
        addMountainBiomes(paramConsumer, Climate.Parameter.span(FAR_INLAND_THRESHOLD, LOW_THRESHOLD));
        addPlateauBiomes(paramConsumer, Climate.Parameter.span(LOW_THRESHOLD, MIDDLE_SLOPE_THRESHOLD));
        addMiddleBiomes(paramConsumer, Climate.Parameter.span(MIDDLE_SLOPE_THRESHOLD, MID_PLATEAU_THRESHOLD));
        addPlateauBiomes(paramConsumer, Climate.Parameter.span(MID_PLATEAU_THRESHOLD, MAX_INLAND_THRESHOLD));
        addMountainBiomes(paramConsumer, Climate.Parameter.span(MAX_INLAND_THRESHOLD, 1.0F));
    }

    /**
     * For each of the 25 (b, b1) cells, works out the candidate keys once, then emits eleven point
     * pairs that share the third slot (coast spans) and fourth slot (weirdnessParameters bands)
     * between them. Band 0 gets the peak key across all coast spans from inland to extreme, and
     * bands 4 and 6 get the default key.
     */
    private void addMiddleBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter) {
        for (byte b = 0; b < this.continentalnessParameters.length; b++) {
            Climate.Parameter parameter = this.continentalnessParameters[b];
            for (byte b1 = 0; b1 < this.erosionParameters.length; b1++) {
                Climate.Parameter parameter1 = this.erosionParameters[b1];
                ResourceKey<Biome> resourceKey1 = pickDefaultBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey2 = pickTerrainBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey3 = selectSurfaceBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey4 = pickMiddleBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey5 = pickCustomBiome(b, b1, paramParameter);
                // Here the windswept override wraps the custom key, whereas the other builders
                // wrap the default key. So in rows 2..4 and columns 0..3, on the non-negative
                // side, band 5 near the coast becomes WINDSWEPT_SAVANNA.
                ResourceKey<Biome> resourceKey6 = overrideWithWindsweptSavanna(b, b1, paramParameter, resourceKey5);
                ResourceKey<Biome> resourceKey7 = pickPeakBiome(b, b1, paramParameter);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), this.weirdnessParameters[0], paramParameter, 0.0F, resourceKey7);
                // In band 1, the near-coast spans get the surface key and the far spans get the
                // peak key.
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.midInlandParameter), this.weirdnessParameters[1], paramParameter, 0.0F, resourceKey3);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[1], paramParameter, 0.0F, resourceKey7);
                // span(weirdness[2], weirdness[3]) runs -0.375..0.05, merging two bands for the
                // near-coast default.
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.midInlandParameter), Climate.Parameter.span(this.weirdnessParameters[2], this.weirdnessParameters[3]), paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[2], paramParameter, 0.0F, resourceKey4);
                // In band 3, farInland takes the terrain key and extreme takes the middle key.
                addBiomePoints(paramConsumer, parameter, parameter1, this.farInlandParameter, this.weirdnessParameters[3], paramParameter, 0.0F, resourceKey2);
                addBiomePoints(paramConsumer, parameter, parameter1, this.extremeParameter, this.weirdnessParameters[3], paramParameter, 0.0F, resourceKey4);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), this.weirdnessParameters[4], paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.midInlandParameter), this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey6);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey5);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, resourceKey1);
            }
        }
    }

    /**
     * Uses the same cell loop as addMiddleBiomes but emits twelve point pairs. Band 0 is split
     * three ways by coast span: inland gets the default key, midInland the high key, and
     * farInland..extreme the peak key.
     */
    private void addPlateauBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter) {
        for (byte b = 0; b < this.continentalnessParameters.length; b++) {
            Climate.Parameter parameter = this.continentalnessParameters[b];
            for (byte b1 = 0; b1 < this.erosionParameters.length; b1++) {
                Climate.Parameter parameter1 = this.erosionParameters[b1];
                ResourceKey<Biome> resourceKey1 = pickDefaultBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey2 = pickTerrainBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey3 = selectSurfaceBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey4 = pickMiddleBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey5 = pickCustomBiome(b, b1, paramParameter);
                // The windswept override wraps the default key here.
                ResourceKey<Biome> resourceKey6 = overrideWithWindsweptSavanna(b, b1, paramParameter, resourceKey1);
                ResourceKey<Biome> resourceKey7 = pickHighBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey8 = pickPeakBiome(b, b1, paramParameter);
                // Inland across bands 0..1 takes the default key in every row.
                addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, this.midInlandParameter, this.weirdnessParameters[0], paramParameter, 0.0F, resourceKey7);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[0], paramParameter, 0.0F, resourceKey8);
                addBiomePoints(paramConsumer, parameter, parameter1, this.midInlandParameter, this.weirdnessParameters[1], paramParameter, 0.0F, resourceKey3);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[1], paramParameter, 0.0F, resourceKey7);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.midInlandParameter), Climate.Parameter.span(this.weirdnessParameters[2], this.weirdnessParameters[3]), paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[2], paramParameter, 0.0F, resourceKey4);
                addBiomePoints(paramConsumer, parameter, parameter1, this.farInlandParameter, this.weirdnessParameters[3], paramParameter, 0.0F, resourceKey2);
                addBiomePoints(paramConsumer, parameter, parameter1, this.extremeParameter, this.weirdnessParameters[3], paramParameter, 0.0F, resourceKey4);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), this.weirdnessParameters[4], paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.midInlandParameter), this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey6);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey5);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, resourceKey1);
            }
        }
    }

    /**
     * Starts with three points that apply to every cell: STONY_SHORE at inland for fourth-slot
     * bands 0..2, then SWAMP (first-slot bands 1..2) and MANGROVE_SWAMP (bands 3..4) at
     * midInland..extreme in band 6. The cell loop then fills bands 0..6, splitting by coast span
     * and, for bands 4 and 6, by the sign of this band.
     */
    private void addMountainBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter) {
        // neutralParameter in the first two slots makes this single point pair cover all 25 cells.
        addBiomePoints(paramConsumer, this.neutralParameter, this.neutralParameter, this.inlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[2]), paramParameter, 0.0F, Biomes.STONY_SHORE);
        addBiomePoints(paramConsumer, Climate.Parameter.span(this.continentalnessParameters[1], this.continentalnessParameters[2]), this.neutralParameter, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.SWAMP);
        addBiomePoints(paramConsumer, Climate.Parameter.span(this.continentalnessParameters[3], this.continentalnessParameters[4]), this.neutralParameter, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.MANGROVE_SWAMP);
        for (byte b = 0; b < this.continentalnessParameters.length; b++) {
            Climate.Parameter parameter = this.continentalnessParameters[b];
            for (byte b1 = 0; b1 < this.erosionParameters.length; b1++) {
                Climate.Parameter parameter1 = this.erosionParameters[b1];
                ResourceKey<Biome> resourceKey1 = pickDefaultBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey2 = pickTerrainBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey3 = selectSurfaceBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey4 = pickCustomBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey5 = pickMiddleBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey6 = pickBeachBiome(b, b1);
                ResourceKey<Biome> resourceKey7 = overrideWithWindsweptSavanna(b, b1, paramParameter, resourceKey1);
                ResourceKey<Biome> resourceKey8 = pickFallbackBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey9 = pickHighBiome(b, b1, paramParameter);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[0], paramParameter, 0.0F, resourceKey9);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.midInlandParameter, this.farInlandParameter), this.weirdnessParameters[1], paramParameter, 0.0F, resourceKey3);
                // Row 0 uses the high key here and other rows use the middle key. For example,
                // b=0, b1=0 gives SNOWY_SLOPES, while b=3, b1=0 on a negative band gives
                // SAVANNA_PLATEAU.
                addBiomePoints(paramConsumer, parameter, parameter1, this.extremeParameter, this.weirdnessParameters[1], paramParameter, 0.0F, (b == 0) ? resourceKey9 : resourceKey5);
                addBiomePoints(paramConsumer, parameter, parameter1, this.midInlandParameter, this.weirdnessParameters[2], paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, this.farInlandParameter, this.weirdnessParameters[2], paramParameter, 0.0F, resourceKey2);
                addBiomePoints(paramConsumer, parameter, parameter1, this.extremeParameter, this.weirdnessParameters[2], paramParameter, 0.0F, resourceKey5);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.midInlandParameter), this.weirdnessParameters[3], paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[3], paramParameter, 0.0F, resourceKey2);
                // On negative bands, band 4 gives inland the beach key and the other spans the
                // default key. On non-negative bands, the default key covers all spans from inland
                // to extreme.
                if (paramParameter.max() < 0.0D) {
                    addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, this.weirdnessParameters[4], paramParameter, 0.0F, resourceKey6);
                    addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[4], paramParameter, 0.0F, resourceKey1);
                } else {
                    addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), this.weirdnessParameters[4], paramParameter, 0.0F, resourceKey1);
                }
                // The fallback key resolves to the beach key on negative bands and to the default
                // key on non-negative ones, then passes through the windswept override.
                addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey8);
                addBiomePoints(paramConsumer, parameter, parameter1, this.midInlandParameter, this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey7);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey4);
                // In band 6, inland gets the beach key on negative bands and the default key
                // otherwise.
                if (paramParameter.max() < 0.0D) {
                    addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, this.weirdnessParameters[6], paramParameter, 0.0F, resourceKey6);
                } else {
                    addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, this.weirdnessParameters[6], paramParameter, 0.0F, resourceKey1);
                }
                // Only row 0 gets a point for midInland..extreme in band 6; rows 1..4 leave that
                // region to the SWAMP and MANGROVE_SWAMP points added before the loop.
                if (b != 0)
                    continue;
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, resourceKey1);
            }
        }
    }

    /**
     * Starts with the same three cell-independent points as addMountainBiomes. In the cell loop,
     * inland spans mostly take beach or fallback keys, while mid and far spans take default,
     * terrain or surface keys depending on the band.
     */
    private void addSwampBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter) {
        addBiomePoints(paramConsumer, this.neutralParameter, this.neutralParameter, this.inlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[2]), paramParameter, 0.0F, Biomes.STONY_SHORE);
        addBiomePoints(paramConsumer, Climate.Parameter.span(this.continentalnessParameters[1], this.continentalnessParameters[2]), this.neutralParameter, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.SWAMP);
        addBiomePoints(paramConsumer, Climate.Parameter.span(this.continentalnessParameters[3], this.continentalnessParameters[4]), this.neutralParameter, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.MANGROVE_SWAMP);
        for (byte b = 0; b < this.continentalnessParameters.length; b++) {
            Climate.Parameter parameter = this.continentalnessParameters[b];
            for (byte b1 = 0; b1 < this.erosionParameters.length; b1++) {
                Climate.Parameter parameter1 = this.erosionParameters[b1];
                ResourceKey<Biome> resourceKey1 = pickDefaultBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey2 = pickTerrainBiome(b, b1, paramParameter);
                ResourceKey<Biome> resourceKey3 = selectSurfaceBiome(b, b1, paramParameter);
                // pickBeachBiome depends only on the row, so every column of a row gets the same
                // beach key.
                ResourceKey<Biome> resourceKey4 = pickBeachBiome(b, b1);
                ResourceKey<Biome> resourceKey5 = overrideWithWindsweptSavanna(b, b1, paramParameter, resourceKey1);
                ResourceKey<Biome> resourceKey6 = pickFallbackBiome(b, b1, paramParameter);
                addBiomePoints(paramConsumer, parameter, parameter1, this.midInlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, resourceKey2);
                // For row 0, the surface key resolves to SNOWY_SLOPES or GROVE through
                // pickHighBiome.
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, resourceKey3);
                addBiomePoints(paramConsumer, parameter, parameter1, this.midInlandParameter, Climate.Parameter.span(this.weirdnessParameters[2], this.weirdnessParameters[3]), paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), Climate.Parameter.span(this.weirdnessParameters[2], this.weirdnessParameters[3]), paramParameter, 0.0F, resourceKey2);
                // Inland across bands 3..4 takes the beach key; bands 0..2 at inland are already
                // STONY_SHORE.
                addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, Climate.Parameter.span(this.weirdnessParameters[3], this.weirdnessParameters[4]), paramParameter, 0.0F, resourceKey4);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[4], paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey6);
                addBiomePoints(paramConsumer, parameter, parameter1, this.midInlandParameter, this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey5);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), this.weirdnessParameters[5], paramParameter, 0.0F, resourceKey1);
                addBiomePoints(paramConsumer, parameter, parameter1, this.inlandParameter, this.weirdnessParameters[6], paramParameter, 0.0F, resourceKey4);
                // As in addMountainBiomes, rows 1..4 leave midInland..extreme in band 6 to the
                // swamp points.
                if (b != 0)
                    continue;
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.midInlandParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, resourceKey1);
            }
        }
    }

    /**
     * Fills the centre band with rivers: first-slot band 0 gets FROZEN_RIVER and the rest get
     * RIVER. The exception is the inland span of fourth bands 0..1, which becomes STONY_SHORE when
     * this band's max is negative. Since addAllBiomes passes -0.05..0.05, whose max is positive,
     * that branch picks the river keys.
     */
    private void addRiverAndShoreBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> paramConsumer, Climate.Parameter paramParameter) {
        addBiomePoints(paramConsumer, this.riverCoastParameter, this.neutralParameter, this.inlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, (paramParameter.max() < 0.0D) ? Biomes.STONY_SHORE : Biomes.FROZEN_RIVER);
        addBiomePoints(paramConsumer, this.coastalParameter, this.neutralParameter, this.inlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, (paramParameter.max() < 0.0D) ? Biomes.STONY_SHORE : Biomes.RIVER);
        addBiomePoints(paramConsumer, this.riverCoastParameter, this.neutralParameter, this.midInlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, Biomes.FROZEN_RIVER);
        addBiomePoints(paramConsumer, this.coastalParameter, this.neutralParameter, this.midInlandParameter, Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, Biomes.RIVER);
        // Bands 2..5 take the river keys across every coast span from inland to extreme.
        addBiomePoints(paramConsumer, this.riverCoastParameter, this.neutralParameter, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), Climate.Parameter.span(this.weirdnessParameters[2], this.weirdnessParameters[5]), paramParameter, 0.0F, Biomes.FROZEN_RIVER);
        addBiomePoints(paramConsumer, this.coastalParameter, this.neutralParameter, Climate.Parameter.span(this.inlandParameter, this.extremeParameter), Climate.Parameter.span(this.weirdnessParameters[2], this.weirdnessParameters[5]), paramParameter, 0.0F, Biomes.RIVER);
        addBiomePoints(paramConsumer, this.riverCoastParameter, this.neutralParameter, this.inlandParameter, this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.FROZEN_RIVER);
        addBiomePoints(paramConsumer, this.coastalParameter, this.neutralParameter, this.inlandParameter, this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.RIVER);
        // span(nearCoast, extreme) covers -0.11..1.0, the same range span(midInland, extreme)
        // gives in the mountain and swamp builders.
        addBiomePoints(paramConsumer, Climate.Parameter.span(this.continentalnessParameters[1], this.continentalnessParameters[2]), this.neutralParameter, Climate.Parameter.span(this.nearCoastParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.SWAMP);
        addBiomePoints(paramConsumer, Climate.Parameter.span(this.continentalnessParameters[3], this.continentalnessParameters[4]), this.neutralParameter, Climate.Parameter.span(this.nearCoastParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.MANGROVE_SWAMP);
        // Row 0 gets FROZEN_RIVER over that same range in band 6, completing the first-slot split
        // with the swamp rows.
        addBiomePoints(paramConsumer, this.riverCoastParameter, this.neutralParameter, Climate.Parameter.span(this.nearCoastParameter, this.extremeParameter), this.weirdnessParameters[6], paramParameter, 0.0F, Biomes.FROZEN_RIVER);
        // The cell loop adds only the farInland..extreme region of bands 0..1, where the terrain
        // key takes the place of a river.
        for (byte b = 0; b < this.continentalnessParameters.length; b++) {
            Climate.Parameter parameter = this.continentalnessParameters[b];
            for (byte b1 = 0; b1 < this.erosionParameters.length; b1++) {
                Climate.Parameter parameter1 = this.erosionParameters[b1];
                ResourceKey<Biome> resourceKey4 = pickTerrainBiome(b, b1, paramParameter);
                addBiomePoints(paramConsumer, parameter, parameter1, Climate.Parameter.span(this.farInlandParameter, this.extremeParameter), Climate.Parameter.span(this.weirdnessParameters[0], this.weirdnessParameters[1]), paramParameter, 0.0F, resourceKey4);
            }
        }
    }

    /**
     * Negative bands always take defaultBiomes; otherwise variantBiomes wins unless its entry is
     * null. For example, b=2, b1=0 returns FLOWER_FOREST on a negative band and SUNFLOWER_PLAINS
     * on a non-negative one, while b=2, b1=1 has no variant and returns PLAINS either way.
     */
    private ResourceKey<Biome> pickDefaultBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) {
        if (paramParameter.max() < 0.0D)
            return this.defaultBiomes[paramInt1][paramInt2];
        ResourceKey<Biome> resourceKey = this.variantBiomes[paramInt1][paramInt2];
        return (resourceKey == null) ? this.defaultBiomes[paramInt1][paramInt2] : resourceKey;
    }
    /**
     * Mirrors pickDefaultBiome using upperBiomes over middleBiomes. For example, b=1, b1=0 returns
     * CHERRY_GROVE on a non-negative band and MEADOW on a negative one, while b=1, b1=1 is null in
     * upperBiomes and so returns MEADOW either way.
     */
    private ResourceKey<Biome> pickMiddleBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) {
        if (paramParameter.max() >= 0.0D) {
            ResourceKey<Biome> resourceKey = this.upperBiomes[paramInt1][paramInt2];
            if (resourceKey != null)
                return resourceKey;
        }
        return this.middleBiomes[paramInt1][paramInt2];
    }

    /**
     * Rows 3 and 4 defer to pickMiddleBiome. Rows 0..2 ignore the band and return SNOWY_SLOPES for
     * columns 0..1 and GROVE for columns 2..4.
     */
    private ResourceKey<Biome> pickHighBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) { return (paramInt1 >= 3) ? pickMiddleBiome(paramInt1, paramInt2, paramParameter) : ((paramInt2 <= 1) ? Biomes.SNOWY_SLOPES : Biomes.GROVE); }

    /**
     * Rows 0..2 choose by band sign (JAGGED_PEAKS when negative), row 3 is always STONY_PEAKS, and
     * row 4 hands off to pickBadlandsBiome with the column. For example, b=4, b1=3 gives
     * WOODED_BADLANDS.
     */
    private ResourceKey<Biome> pickPeakBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) { return (paramInt1 <= 2) ? ((paramParameter.max() < 0.0D) ? Biomes.JAGGED_PEAKS : Biomes.FROZEN_PEAKS) : ((paramInt1 == 3) ? Biomes.STONY_PEAKS : pickBadlandsBiome(paramInt2, paramParameter)); }

    /**
     * Row 0 gives SNOWY_BEACH, row 4 DESERT and rows 1..3 BEACH, whatever the column.
     */
    private ResourceKey<Biome> pickBeachBiome(int paramInt1, int paramInt2) { return (paramInt1 == 0) ? Biomes.SNOWY_BEACH : ((paramInt1 == 4) ? Biomes.DESERT : Biomes.BEACH); }

    /**
     * For example, b=3, b1=1 on a negative band yields BEACH, since the override needs max >= 0.
     * On a non-negative band the override applies and yields WINDSWEPT_SAVANNA.
     */
    private ResourceKey<Biome> pickFallbackBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) {
        ResourceKey<Biome> resourceKey = (paramParameter.max() >= 0.0D) ? pickDefaultBiome(paramInt1, paramInt2, paramParameter) : pickBeachBiome(paramInt1, paramInt2);
        return overrideWithWindsweptSavanna(paramInt1, paramInt2, paramParameter, resourceKey);
    }

    /**
     * Replaces the given key only when all three conditions hold: row 2..4, column 0..3, and band
     * max >= 0. For example, b=2, b1=4 keeps its input because column 4 is excluded.
     */
    private ResourceKey<Biome> overrideWithWindsweptSavanna(int paramInt1, int paramInt2, Climate.Parameter paramParameter, ResourceKey<Biome> paramResourceKey) { return (paramInt1 > 1 && paramInt2 < 4 && paramParameter.max() >= 0.0D) ? Biomes.WINDSWEPT_SAVANNA : paramResourceKey; }

    /**
     * Returns the specialBiomes cell, or the default key when that cell is null.
     */
    private ResourceKey<Biome> pickCustomBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) {
        ResourceKey<Biome> resourceKey = this.specialBiomes[paramInt1][paramInt2];
        return (resourceKey == null) ? pickDefaultBiome(paramInt1, paramInt2, paramParameter) : resourceKey;
    }

    /**
     * Row 4 uses the badlands family keyed by column; other rows use pickDefaultBiome.
     */
    private ResourceKey<Biome> pickTerrainBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) { return (paramInt1 == 4) ? pickBadlandsBiome(paramInt2, paramParameter) : pickDefaultBiome(paramInt1, paramInt2, paramParameter); }
    /**
     * Row 0 goes through pickHighBiome, which there always gives SNOWY_SLOPES or GROVE; other rows
     * use pickTerrainBiome.
     */
    private ResourceKey<Biome> selectSurfaceBiome(int paramInt1, int paramInt2, Climate.Parameter paramParameter) { return (paramInt1 == 0) ? pickHighBiome(paramInt1, paramInt2, paramParameter) : pickTerrainBiome(paramInt1, paramInt2, paramParameter); }
    /**
     * Columns 0..1 give BADLANDS on negative bands and ERODED_BADLANDS otherwise, column 2 always
     * gives BADLANDS, and columns 3..4 give WOODED_BADLANDS.
     */
    private ResourceKey<Biome> pickBadlandsBiome(int paramInt, Climate.Parameter paramParameter) { return (paramInt < 2) ? ((paramParameter.max() < 0.0D) ? Biomes.BADLANDS : Biomes.ERODED_BADLANDS) : ((paramInt < 3) ? Biomes.BADLANDS : Biomes.WOODED_BADLANDS); }

    /**
     * Returns two fixed points that differ only in the sixth slot, -1..-0.16 and 0.16..1.0, so
     * -0.16..0.16 is not covered. Both take the third slot from nearCoast's lower edge (-0.11) up
     * to 1.0, with depth 0 and offset 0. List.of makes the returned list unmodifiable.
     */
    public List<Climate.ParameterPoint> createDebugPoints() { return List.of(new Climate.ParameterPoint(this.neutralParameter, this.neutralParameter, Climate.Parameter.span(this.nearCoastParameter, this.neutralParameter), this.neutralParameter, Climate.Parameter.point(0.0F), Climate.Parameter.span(-1.0F, -0.16F), 0L), new Climate.ParameterPoint(this.neutralParameter, this.neutralParameter, Climate.Parameter.span(this.nearCoastParameter, this.neutralParameter), this.neutralParameter, Climate.Parameter.point(0.0F), Climate.Parameter.span(0.16F, 1.0F), 0L)); }

    /**
     * Walks the bands in array order and returns the first index whose upper bound exceeds the
     * quantized value, so the array must be in ascending order. For example, with
     * erosionParameters, 0.0 quantizes to 0: the maxes -3500 and -1000 fail and 1000 passes, so
     * "2" is returned. A value at or above the last max, such as 1.0, gets LABELS[5], and values
     * below -1 still return "0".
     */
    private static String labelFor(double paramDouble, Climate.Parameter[] paramArrayOfParameter) {
        paramDouble = Climate.quantizeCoord((float)paramDouble);
        for (int b = 0; b < paramArrayOfParameter.length; b++) {
            if (paramDouble < paramArrayOfParameter[b].max())
                return String.valueOf(b);
        }
        return LABELS[5];
    }

    /**
     * Fills each LABELS slot from its own key and seed pair, and only runs from the static block.
     */
    private static void initLabels() {
        LABELS[0] = decodeLabel("".toCharArray(), 70490L, 1717763557);
        LABELS[1] = decodeLabel("".toCharArray(), 42310L, -1284537592);
        LABELS[2] = decodeLabel("".toCharArray(), 66736L, 986143908);
        LABELS[3] = decodeLabel("".toCharArray(), 64098L, 761426418);
        LABELS[4] = decodeLabel("".toCharArray(), 25070L, 541832280);
        LABELS[5] = decodeLabel("".toCharArray(), 40468L, 187655223);
        LABELS[6] = decodeLabel("".toCharArray(), 38388L, 1144110364);
        LABELS[7] = decodeLabel("".toCharArray(), 47299L, -851229863);
        LABELS[8] = decodeLabel("".toCharArray(), 81379L, -337000301);
        LABELS[9] = decodeLabel("".toCharArray(), 17238L, 1058051768);
        LABELS[10] = decodeLabel("".toCharArray(), 68256L, -1604398366);
        LABELS[11] = decodeLabel("".toCharArray(), 56069L, 2057046014);
        LABELS[12] = decodeLabel("".toCharArray(), 78297L, 412341774);
    }

    // Decodes the characters in place; key and seed are rolled forward after each character.
    private static String decodeLabel(char[] paramArrayOfchar, long paramLong, int paramInt) {
        // The running mask starts as a fixed constant mixed with the seed.
        int i = 0x0964C1B4 ^ paramInt;
        for (int b = 0; b < paramArrayOfchar.length; b++) {
            // j and k mix the mask, key, position and array length. Each new mask depends on the
            // previous one, so characters must be processed in order from index 0.
            int j = i ^ (int)paramLong ^ ~b;
            int k = paramInt - b * paramArrayOfchar.length;
            i = b + (-(j ^ k) * paramInt & ~b);
            // Overwrites the caller's array in place; the returned String has the same length as
            // the input.
            paramArrayOfchar[b] = (char)(paramArrayOfchar[b] ^ i);
            int shift = b & 0xFF;
            // Integer.rotateLeft uses only the low five bits of the distance, so the rotation
            // pattern repeats every 32 positions. The key's low byte is XORed with the same shift
            // value.
            paramInt = Integer.rotateLeft(paramInt, shift);
            paramLong ^= shift;
        }
        return new String(paramArrayOfchar);
    }
}
