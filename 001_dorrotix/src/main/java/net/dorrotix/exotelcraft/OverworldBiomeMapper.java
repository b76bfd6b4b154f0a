/*
 * Builds the table of climate parameter points that maps overworld noise values to biome keys,
 * plus helpers that turn raw noise values into band labels. The constructor cuts temperature,
 * humidity and erosion into fixed bands and fills five-column biome grids, where the row is the
 * temperature band and the column the humidity band. The add methods walk every band combination,
 * ask the select methods which grid cell or fixed biome applies, and pass each (parameter point,
 * biome) pair to a consumer supplied by the caller. addAllPoints is the entry point: it emits the
 * ocean and mushroom points, then the land points split by weirdness band, then the cave points,
 * unless the flat debug terrain flag is set. After construction every field is only read, except
 * that three debug getters hand out the band arrays themselves, and the static label table used by
 * the name methods is filled once when the class initialises.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.SharedConstants;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.NoiseData;
import net.minecraft.data.worldgen.TerrainProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.CubicSpline;
import net.minecraft.util.VisibleForDebug;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseRouterData;
import net.minecraft.world.level.levelgen.densityfunction.DensityFunctions;
import net.minecraft.world.level.levelgen.densityfunction.op.SplineFunction;

/**
 * No field changes after the constructor, so one mapper can feed several consumers, and each
 * addAllPoints call emits the same sequence again while the debug flag stays unchanged.
 */
public final class OverworldBiomeMapper {
    private static final float NEAR_COAST_OFFSET = 0.05F;
    private static final float EROSION_STEP_A = 0.26666668F;
    public static final float WEIRDNESS_MID = 0.4F;
    private static final float HIGH_VALUE = 0.93333334F;
    private static final float LOW_OFFSET = 0.1F;
    public static final float SMALL_POSITIVE = 0.56666666F;
    private static final float PEAK_VALUE = 0.7666667F;
    public static final float SLIGHT_NEGATIVE = -0.11F;
    public static final float TINY_POSITIVE = 0.03F;
    public static final float MODERATE_POSITIVE = 0.3F;
    public static final float STRONG_NEGATIVE = -0.78F;
    public static final float SLIGHT_DIP = -0.375F;
    private static final float DIP = -0.225F;
    private static final float NEAR_MAX = 0.9F;
    /**
     * Covers the whole -1..1 climate axis and is passed wherever a point should match whatever the
     * value on that axis is; it is an instance field, so each mapper builds its own.
     */
    private final Climate.Parameter FULL_RANGE = Climate.Parameter.span(-1.0F, 1.0F);
    private final Climate.Parameter[] temperatureParameters;
    private final Climate.Parameter[] humidityParameters;
    private final Climate.Parameter[] erosionParameters;
    private final Climate.Parameter frozenTemperature;
    private final Climate.Parameter coolTemperature;
    private final Climate.Parameter mushroomContinentalness;
    private final Climate.Parameter nearInlandContinentalness;
    private final Climate.Parameter midInlandContinentalness;
    private final Climate.Parameter farInlandContinentalness;
    private final Climate.Parameter coastContinentalness;
    private final Climate.Parameter midErosion;
    private final Climate.Parameter highErosion;
    private final Climate.Parameter peakWeirdness;
    private final ResourceKey<Biome>[][] oceanBiomes;
    private final ResourceKey<Biome>[][] standardBiomes;
    private final ResourceKey<Biome>[][] variantBiomes;
    private final ResourceKey<Biome>[][] plateauBiomes;
    private final ResourceKey<Biome>[][] peakBiomeGrid;
    private final ResourceKey<Biome>[][] erodedBiomes;

    public OverworldBiomeMapper() {
        // Five touching temperature bands; the band index i is the row read from every biome grid,
        // with 0 the coldest (-1..-0.45) and 4 the hottest (0.55..1). Neighbouring bands share
        // their edge values.
        this.temperatureParameters = new Climate.Parameter[]{
                Climate.Parameter.span(-1.0F, -0.45F),
                Climate.Parameter.span(-0.45F, -0.15F),
                Climate.Parameter.span(-0.15F, 0.2F),
                Climate.Parameter.span(0.2F, 0.55F),
                Climate.Parameter.span(0.55F, 1.0F)
        };
        // Five humidity bands that pick the column of each grid: index 0 is the driest (-1..-0.35)
        // and index 4 the wettest (0.3..1).
        this.humidityParameters = new Climate.Parameter[]{
                Climate.Parameter.span(-1.0F, -0.35F),
                Climate.Parameter.span(-0.35F, -0.1F),
                Climate.Parameter.span(-0.1F, 0.1F),
                Climate.Parameter.span(0.1F, 0.3F),
                Climate.Parameter.span(0.3F, 1.0F)
        };
        // Seven erosion bands, from index 0 (-1..-0.78) up to index 6 (0.55..1). The land methods
        // address them by index and sometimes join neighbours with span; for example
        // span(erosionParameters[2], erosionParameters[3]) covers -0.375..0.05.
        this.erosionParameters = new Climate.Parameter[]{
                Climate.Parameter.span(-1.0F, -0.78F),
                Climate.Parameter.span(-0.78F, -0.375F),
                Climate.Parameter.span(-0.375F, -0.2225F),
                Climate.Parameter.span(-0.2225F, 0.05F),
                Climate.Parameter.span(0.05F, 0.45F),
                Climate.Parameter.span(0.45F, 0.55F),
                Climate.Parameter.span(0.55F, 1.0F)
        };
        // Band 0 alone. The river points pair it with coolTemperature, which runs from the minimum
        // of band 1 to the maximum of band 4 (-0.45..1), so together the two cover the whole axis
        // from -1 to 1 with no gap.
        this.frozenTemperature = this.temperatureParameters[0];
        this.coolTemperature = Climate.Parameter.span(this.temperatureParameters[1], this.temperatureParameters[4]);
        // Continentalness bands from the lowest up: -1.2..-1.05 for mushroom fields, -1.05..-0.455
        // for deep oceans, -0.455..-0.19 for shallow oceans and -0.19..-0.11 for the shore strip
        // used by the land methods.
        this.mushroomContinentalness = Climate.Parameter.span(-1.2F, -1.05F);
        this.nearInlandContinentalness = Climate.Parameter.span(-1.05F, -0.455F);
        this.midInlandContinentalness = Climate.Parameter.span(-0.455F, -0.19F);
        this.farInlandContinentalness = Climate.Parameter.span(-0.19F, -0.11F);
        // Runs -0.11..0.55. It serves as the lower bound of the wide continentalness spans in
        // createParameterPoints and in the river swamp points.
        this.coastContinentalness = Climate.Parameter.span(-0.11F, 0.55F);
        // midErosion, highErosion and peakWeirdness are passed as the continentalness argument of
        // Climate.parameters throughout the land methods, covering -0.11..0.03, 0.03..0.3 and
        // 0.3..1.0. So span(farInlandContinentalness, peakWeirdness) means continentalness
        // -0.19..1.0.
        this.midErosion = Climate.Parameter.span(-0.11F, 0.03F);
        this.highErosion = Climate.Parameter.span(0.03F, 0.3F);
        this.peakWeirdness = Climate.Parameter.span(0.3F, 1.0F);
        // Row 0 holds the deep-ocean keys and row 1 the shallow ones. The column is the
        // temperature band index, not humidity, so addPrimaryPoints reads oceanBiomes[row][i] with
        // i taken from its temperature loop.
        this.oceanBiomes = new ResourceKey[][]{
                {
                        Biomes.DEEP_FROZEN_OCEAN,
                        Biomes.DEEP_COLD_OCEAN,
                        Biomes.DEEP_OCEAN,
                        Biomes.DEEP_LUKEWARM_OCEAN,
                        Biomes.WARM_OCEAN
                },
                {
                        Biomes.FROZEN_OCEAN,
                        Biomes.COLD_OCEAN,
                        Biomes.OCEAN,
                        Biomes.LUKEWARM_OCEAN,
                        Biomes.WARM_OCEAN
                }
        };
        // Rows are temperature bands and columns are humidity bands. selectMiddleBiome returns a
        // cell straight from here when the weirdness band is wholly negative; for example
        // temperature band 1 with humidity band 4 gives OLD_GROWTH_SPRUCE_TAIGA.
        this.standardBiomes = new ResourceKey[][]{
                {
                        Biomes.SNOWY_PLAINS,
                        Biomes.SNOWY_PLAINS,
                        Biomes.SNOWY_PLAINS,
                        Biomes.SNOWY_TAIGA,
                        Biomes.TAIGA
                },
                {
                        Biomes.PLAINS,
                        Biomes.PLAINS,
                        Biomes.FOREST,
                        Biomes.TAIGA,
                        Biomes.OLD_GROWTH_SPRUCE_TAIGA
                },
                {
                        Biomes.FLOWER_FOREST,
                        Biomes.PLAINS,
                        Biomes.FOREST,
                        Biomes.BIRCH_FOREST,
                        Biomes.DARK_FOREST
                },
                {
                        Biomes.SAVANNA,
                        Biomes.SAVANNA,
                        Biomes.FOREST,
                        Biomes.JUNGLE,
                        Biomes.JUNGLE
                },
                {
                        Biomes.DESERT,
                        Biomes.DESERT,
                        Biomes.DESERT,
                        Biomes.DESERT,
                        Biomes.DESERT
                }
        };
        // Replacements used when weirdness is not negative, where a null cell means fall back to
        // standardBiomes. For example [1][4] turns OLD_GROWTH_SPRUCE_TAIGA into
        // OLD_GROWTH_PINE_TAIGA, while the hottest row is all null, so those bands stay DESERT on
        // both halves of the weirdness axis.
        this.variantBiomes = new ResourceKey[][]{
                {
                        Biomes.ICE_SPIKES, null, Biomes.SNOWY_TAIGA, null, null
                },
                {
                        null,
                        null,
                        null,
                        null,
                        Biomes.OLD_GROWTH_PINE_TAIGA
                },
                {
                        Biomes.SUNFLOWER_PLAINS, null, null, Biomes.OLD_GROWTH_BIRCH_FOREST, null
                },
                {
                        null,
                        null,
                        Biomes.PLAINS,
                        Biomes.SPARSE_JUNGLE,
                        Biomes.BAMBOO_JUNGLE
                },
                {
                        null,
                        null,
                        null,
                        null,
                        null
                }
        };
        // selectPeakBiome reads this grid whenever weirdness is negative or the peakBiomeGrid cell
        // is null. Every cell here is filled, which keeps that method from ever returning null.
        this.plateauBiomes = new ResourceKey[][]{
                {
                        Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.SNOWY_TAIGA
                },
                {
                        Biomes.MEADOW,
                        Biomes.MEADOW,
                        Biomes.FOREST,
                        Biomes.TAIGA,
                        Biomes.OLD_GROWTH_SPRUCE_TAIGA
                },
                {
                        Biomes.MEADOW, Biomes.MEADOW, Biomes.MEADOW, Biomes.MEADOW, Biomes.PALE_GARDEN
                },
                {
                        Biomes.SAVANNA_PLATEAU,
                        Biomes.SAVANNA_PLATEAU,
                        Biomes.FOREST,
                        Biomes.FOREST,
                        Biomes.JUNGLE
                },
                {
                        Biomes.BADLANDS,
                        Biomes.BADLANDS,
                        Biomes.BADLANDS,
                        Biomes.WOODED_BADLANDS,
                        Biomes.WOODED_BADLANDS
                }
        };
        // Read only for weirdness that is not negative, and a null cell defers to plateauBiomes.
        // For example temperature band 2 with humidity band 0 gives CHERRY_GROVE, while [2][4] is
        // null here, so it yields PALE_GARDEN from plateauBiomes.
        this.peakBiomeGrid = new ResourceKey[][]{
                {
                        Biomes.ICE_SPIKES, null, null, null, null
                },
                {
                        Biomes.CHERRY_GROVE, null, Biomes.MEADOW, Biomes.MEADOW, Biomes.OLD_GROWTH_PINE_TAIGA
                },
                {
                        Biomes.CHERRY_GROVE, Biomes.CHERRY_GROVE, Biomes.FOREST, Biomes.BIRCH_FOREST, null
                },
                {
                        null, null, null, null, null
                },
                {
                        Biomes.ERODED_BADLANDS, Biomes.ERODED_BADLANDS, null, null, null
                }
        };
        // selectCoverBiome reads this grid for the points in erosion band 5, with rows following
        // the temperature index like the other grids. Every cell is filled, so the fallback to the
        // middle biome there is reached only if a null is written into this table.
        this.erodedBiomes = new ResourceKey[][]{
                {
                        Biomes.WINDSWEPT_GRAVELLY_HILLS,
                        Biomes.WINDSWEPT_GRAVELLY_HILLS,
                        Biomes.WINDSWEPT_HILLS,
                        Biomes.WINDSWEPT_FOREST,
                        Biomes.WINDSWEPT_FOREST
                },
                {
                        Biomes.WINDSWEPT_GRAVELLY_HILLS,
                        Biomes.WINDSWEPT_GRAVELLY_HILLS,
                        Biomes.WINDSWEPT_HILLS,
                        Biomes.WINDSWEPT_FOREST,
                        Biomes.WINDSWEPT_FOREST
                },
                {
                        Biomes.WINDSWEPT_HILLS,
                        Biomes.WINDSWEPT_HILLS,
                        Biomes.WINDSWEPT_HILLS,
                        Biomes.WINDSWEPT_FOREST,
                        Biomes.WINDSWEPT_FOREST
                },
                {
                        Biomes.BASALT_DELTAS,
                        Biomes.SOUL_SAND_VALLEY,
                        Biomes.NETHER_WASTES,
                        Biomes.CRIMSON_FOREST,
                        Biomes.WARPED_FOREST
                },
                {
                        Biomes.END_HIGHLANDS, Biomes.END_MIDLANDS, Biomes.END_BARRENS, Biomes.SMALL_END_ISLANDS, Biomes.THE_END
                }
        };
    }

    /**
     * Returns two surface-depth points that cover continentalness from -0.11 up to 1.0, with
     * weirdness in -1..-0.16 and in 0.16..1. The strip -0.16..0.16 between them matches neither
     * point. Temperature, humidity and erosion are left open and the offset is 0. List.of makes
     * the returned list unmodifiable.
     */
    public final List<Climate.ParameterPoint> createParameterPoints() {
        Climate.Parameter depth = Climate.Parameter.point(0.0F);
        return List.of(
                new Climate.ParameterPoint(this.FULL_RANGE, this.FULL_RANGE, Climate.Parameter.span(this.coastContinentalness, this.FULL_RANGE), this.FULL_RANGE, depth, Climate.Parameter.span(-1.0F, -0.16F), 0L),
                new Climate.ParameterPoint(this.FULL_RANGE, this.FULL_RANGE, Climate.Parameter.span(this.coastContinentalness, this.FULL_RANGE), this.FULL_RANGE, depth, Climate.Parameter.span(0.16F, 1.0F), 0L)
        );
    }

    /**
     * Feeds every point to the consumer in a fixed order: oceans and mushroom fields first, then
     * land, then caves. When the flat debug terrain flag is on, only the debug points are emitted
     * and the normal table is skipped.
     */
    protected final void addAllPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
        if (SharedConstants.debugGenerateSquareTerrainWithoutNoise) {
            this.addDebugPoints(consumer);
        } else {
            this.addPrimaryPoints(consumer);
            this.addLandPoints(consumer);
            this.addCavePoints(consumer);
        }
    }

    /**
     * On every call this builds a new registry set holding the density functions and noises from
     * NoiseRouterData and NoiseData. It then takes the continents, erosion and folded ridges
     * functions from that set and turns the knot locations of two terrain splines into exact
     * points, one point per knot location.
     */
    private void addDebugPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
        // lookupOrThrow here, and getOrThrow below, throw an exception when the registry or a
        // named entry is absent, rather than returning null.
        HolderGetter<DensityFunction> densityFunctions = new RegistrySetBuilder()
                .add(Registries.DENSITY_FUNCTION, NoiseRouterData::bootstrap)
                .add(Registries.NOISE, NoiseData::bootstrap)
                .build(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY))
                .lookupOrThrow(Registries.DENSITY_FUNCTION);
        // Each density function is wrapped as a spline coordinate. Only erosion and ridges feed
        // the first spline, while continents is used only by overworldOffset further down.
        SplineFunction.Coordinate continents = new SplineFunction.Coordinate(new DensityFunctions.HolderHolder(densityFunctions.getOrThrow(NoiseRouterData.OVERWORLD_FUNCTIONS.continents())));
        SplineFunction.Coordinate erosion = new SplineFunction.Coordinate(new DensityFunctions.HolderHolder(densityFunctions.getOrThrow(NoiseRouterData.OVERWORLD_FUNCTIONS.erosion())));
        SplineFunction.Coordinate ridges = new SplineFunction.Coordinate(new DensityFunctions.HolderHolder(densityFunctions.getOrThrow(NoiseRouterData.RIDGES_FOLDED)));
        // Catch-all PLAINS point with every axis open except depth, and an offset of 0.01, while
        // each point built from a spline uses offset 0.
        consumer.accept(Pair.of(Climate.parameters(
                this.FULL_RANGE, this.FULL_RANGE, this.FULL_RANGE, this.FULL_RANGE,
                Climate.Parameter.point(0.0F), this.FULL_RANGE, 0.01F
        ), Biomes.PLAINS));
        // Only the top-level knot locations of this spline are read. If the builder returns a
        // spline that is not a Multipoint, the block below adds nothing.
        CubicSpline spline = TerrainProvider.buildErosionOffsetSpline(
                erosion, ridges, -0.15F, 0.0F, 0.0F, 0.1F,
                0.0F, -0.03F, false, false,
                Float2FloatFunction.identity()
        );
        if (spline instanceof CubicSpline.Multipoint multipoint) {
            ResourceKey<Biome> biome = Biomes.DESERT;

            // Each knot location becomes an exact erosion value, and the biome toggles after every
            // knot; three knots therefore give DESERT, BADLANDS, DESERT in that order.
            for (float location : multipoint.locations()) {
                consumer.accept(Pair.of(Climate.parameters(
                        this.FULL_RANGE, this.FULL_RANGE, this.FULL_RANGE, Climate.Parameter.point(location), Climate.Parameter.point(0.0F), this.FULL_RANGE, 0.0F
                ), biome));
                biome = biome == Biomes.DESERT ? Biomes.BADLANDS : Biomes.DESERT;
            }
        }

        // The spline variable is reused here. The top-level knots of overworldOffset are placed on
        // the continentalness axis, and every one of them maps to SNOWY_TAIGA.
        spline = TerrainProvider.overworldOffset(continents, erosion, ridges, false);
        if (spline instanceof CubicSpline.Multipoint multipoint) {

            for (float location : multipoint.locations()) {
                consumer.accept(
                        Pair.of(
                                Climate.parameters(
                                        this.FULL_RANGE,
                                        this.FULL_RANGE,
                                        Climate.Parameter.point(location),
                                        this.FULL_RANGE,
                                        Climate.Parameter.point(0.0F),
                                        this.FULL_RANGE,
                                        0.0F
                                ),
                                Biomes.SNOWY_TAIGA
                        )
                );
            }
        }
    }

    /**
     * Emits the mushroom band first. Then, for each temperature band i, it emits one deep-ocean
     * point in continentalness -1.05..-0.455 and one shallow-ocean point in -0.455..-0.19, using
     * column i of the matching ocean row. That makes 11 addPointPair calls and 22 entries. For
     * example band 4 gives WARM_OCEAN in both places, because both rows end with WARM_OCEAN.
     */
    private void addPrimaryPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
        this.addPointPair(
                consumer,
                this.FULL_RANGE,
                this.FULL_RANGE,
                this.mushroomContinentalness,
                this.FULL_RANGE,
                this.FULL_RANGE,
                0.0F,
                Biomes.MUSHROOM_FIELDS
        );

        for (int i = 0; i < this.temperatureParameters.length; i++) {
            Climate.Parameter temperature = this.temperatureParameters[i];
            this.addPointPair(consumer, temperature, this.FULL_RANGE, this.nearInlandContinentalness, this.FULL_RANGE, this.FULL_RANGE, 0.0F, this.oceanBiomes[0][i]);
            this.addPointPair(consumer, temperature, this.FULL_RANGE, this.midInlandContinentalness, this.FULL_RANGE, this.FULL_RANGE, 0.0F, this.oceanBiomes[1][i]);
        }
    }

    /**
     * Splits weirdness into 13 touching bands mirrored around zero. From the outside in they are
     * coast, near-coast, middle, near-coast, coast and frozen-coast, with the river band in the
     * centre. Every band below the river band has a negative max, so its builder reads standard
     * cells and negative-branch choices. The river band and the bands above it test as not
     * negative and read the variant cells.
     */
    private void addLandPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
        this.addCoastPoints(consumer, Climate.Parameter.span(-1.0F, -0.93333334F));
        this.addNearCoastPoints(consumer, Climate.Parameter.span(-0.93333334F, -0.7666667F));
        this.addMiddlePoints(consumer, Climate.Parameter.span(-0.7666667F, -0.56666666F));
        this.addNearCoastPoints(consumer, Climate.Parameter.span(-0.56666666F, -0.4F));
        this.addCoastPoints(consumer, Climate.Parameter.span(-0.4F, -0.26666668F));
        this.addFrozenCoastPoints(consumer, Climate.Parameter.span(-0.26666668F, -0.05F));
        // This is the only band that straddles zero. Its max quantizes to 500, so every sign test
        // treats it as not negative.
        this.addRiverPoints(consumer, Climate.Parameter.span(-0.05F, 0.05F));
        this.addFrozenCoastPoints(consumer, Climate.Parameter.span(0.05F, 0.26666668F));
        this.addCoastPoints(consumer, Climate.Parameter.span(0.26666668F, 0.4F));
        this.addNearCoastPoints(consumer, Climate.Parameter.span(0.4F, 0.56666666F));
        this.addMiddlePoints(consumer, Climate.Parameter.span(0.56666666F, 0.7666667F));
        this.addNearCoastPoints(consumer, Climate.Parameter.span(0.7666667F, 0.93333334F));
        this.addCoastPoints(consumer, Climate.Parameter.span(0.93333334F, 1.0F));
    }

    /**
     * For each of the 25 temperature and humidity combinations, this works out the candidate
     * biomes once and then lays 11 point pairs over the continentalness and erosion plane, which
     * is 550 entries per weirdness band. The shore-side strip -0.19..0.03 gets the lower and
     * middle biomes. The strip further inland, 0.03..1.0, gets the peak, upper and cover biomes
     * depending on erosion. Erosion bands 0, 4 and 6 each take a single point across the whole
     * -0.19..1.0 range.
     */
    private void addMiddlePoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer, Climate.Parameter weirdness) {
        for (int i = 0; i < this.temperatureParameters.length; i++) {
            Climate.Parameter temperature = this.temperatureParameters[i];

            for (int j = 0; j < this.humidityParameters.length; j++) {
                Climate.Parameter humidity = this.humidityParameters[j];
                ResourceKey<Biome> middleBiome = this.selectMiddleBiome(i, j, weirdness);
                ResourceKey<Biome> upperBiome = this.selectUpperBiome(i, j, weirdness);
                ResourceKey<Biome> lowerBiome = this.selectLowerBiome(i, j, weirdness);
                ResourceKey<Biome> peakBiome = this.selectPeakBiome(i, j, weirdness);
                ResourceKey<Biome> coverBiome = this.selectCoverBiome(i, j, weirdness);
                // Here the windswept fallback is the cover biome, unlike in the near-coast and
                // coast builders, which fall back to the middle biome. So when the savanna test
                // fails, the -0.19..0.03 strip at erosion band 5 still gets the erodedBiomes cell.
                ResourceKey<Biome> windsweptBiome = this.applyWindsweptSavanna(i, j, weirdness, coverBiome);
                ResourceKey<Biome> highPeakBiome = this.selectHighPeakBiome(i, j, weirdness);
                // Erosion band 0 over all of -0.19..1.0 gets the high-peak biome for this
                // combination.
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                        this.erosionParameters[0],
                        weirdness,
                        0.0F,
                        highPeakBiome
                );
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.midErosion),
                        this.erosionParameters[1],
                        weirdness,
                        0.0F,
                        lowerBiome
                );
                // Same erosion band 1, but from 0.03 up it returns to the high-peak biome, so the
                // lower biome covers only -0.19..0.03.
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[1], weirdness, 0.0F, highPeakBiome);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.midErosion),
                        Climate.Parameter.span(this.erosionParameters[2], this.erosionParameters[3]),
                        weirdness,
                        0.0F,
                        middleBiome
                );
                // Further inland, erosion band 2 uses the peak biome, while the next two pairs
                // split erosion band 3 between the upper biome (0.03..0.3) and the peak biome
                // (0.3..1.0).
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.highErosion, this.peakWeirdness),
                        this.erosionParameters[2],
                        weirdness,
                        0.0F,
                        peakBiome
                );
                this.addPointPair(consumer, temperature, humidity, this.highErosion, this.erosionParameters[3], weirdness, 0.0F, upperBiome);
                this.addPointPair(consumer, temperature, humidity, this.peakWeirdness, this.erosionParameters[3], weirdness, 0.0F, peakBiome);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                        this.erosionParameters[4],
                        weirdness,
                        0.0F,
                        middleBiome
                );
                // Erosion band 5 splits at continentalness 0.03: the -0.19..0.03 strip gets the
                // windswept result and the 0.03..1.0 strip gets the cover biome.
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.farInlandContinentalness, this.midErosion), this.erosionParameters[5], weirdness, 0.0F, windsweptBiome);
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[5], weirdness, 0.0F, coverBiome);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                        this.erosionParameters[6],
                        weirdness,
                        0.0F,
                        middleBiome
                );
            }
        }
    }

    /**
     * Walks the same 25 combinations as addMiddlePoints, but with 13 pairs each, 650 entries per
     * band, and adds a slope biome in the low-erosion strips. At erosion bands 0 and 1, the
     * -0.19..-0.11 strip keeps the middle biome, the -0.11..0.03 strip gets the slope and then the
     * lower biome, and the 0.03..1.0 strip gets the high peaks and then the slopes.
     */
    private void addNearCoastPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer, Climate.Parameter weirdness) {
        for (int i = 0; i < this.temperatureParameters.length; i++) {
            Climate.Parameter temperature = this.temperatureParameters[i];

            for (int j = 0; j < this.humidityParameters.length; j++) {
                Climate.Parameter humidity = this.humidityParameters[j];
                ResourceKey<Biome> middleBiome = this.selectMiddleBiome(i, j, weirdness);
                ResourceKey<Biome> upperBiome = this.selectUpperBiome(i, j, weirdness);
                ResourceKey<Biome> lowerBiome = this.selectLowerBiome(i, j, weirdness);
                ResourceKey<Biome> peakBiome = this.selectPeakBiome(i, j, weirdness);
                ResourceKey<Biome> coverBiome = this.selectCoverBiome(i, j, weirdness);
                // Here the windswept fallback is the middle biome. Temperature bands 0 and 1
                // always fail the savanna test, so they keep their middle biome at erosion band 5.
                ResourceKey<Biome> windsweptBiome = this.applyWindsweptSavanna(i, j, weirdness, middleBiome);
                // For temperature bands 0 to 2 this is SNOWY_SLOPES or GROVE, depending on
                // humidity. Bands 3 and 4 defer to selectPeakBiome.
                ResourceKey<Biome> slopeBiome = this.selectSlopeBiome(i, j, weirdness);
                ResourceKey<Biome> highPeakBiome = this.selectHighPeakBiome(i, j, weirdness);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        this.farInlandContinentalness,
                        Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                        weirdness,
                        0.0F,
                        middleBiome
                );
                this.addPointPair(consumer, temperature, humidity, this.midErosion, this.erosionParameters[0], weirdness, 0.0F, slopeBiome);
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[0], weirdness, 0.0F, highPeakBiome);
                this.addPointPair(consumer, temperature, humidity, this.midErosion, this.erosionParameters[1], weirdness, 0.0F, lowerBiome);
                this.addPointPair(
                        consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[1], weirdness, 0.0F, slopeBiome
                );
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.midErosion),
                        Climate.Parameter.span(this.erosionParameters[2], this.erosionParameters[3]),
                        weirdness,
                        0.0F,
                        middleBiome
                );
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.highErosion, this.peakWeirdness),
                        this.erosionParameters[2],
                        weirdness,
                        0.0F,
                        peakBiome
                );
                this.addPointPair(consumer, temperature, humidity, this.highErosion, this.erosionParameters[3], weirdness, 0.0F, upperBiome);
                this.addPointPair(consumer, temperature, humidity, this.peakWeirdness, this.erosionParameters[3], weirdness, 0.0F, peakBiome);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                        this.erosionParameters[4],
                        weirdness,
                        0.0F,
                        middleBiome
                );
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.farInlandContinentalness, this.midErosion), this.erosionParameters[5], weirdness, 0.0F, windsweptBiome);
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[5], weirdness, 0.0F, coverBiome);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                        this.erosionParameters[6],
                        weirdness,
                        0.0F,
                        middleBiome
                );
            }
        }
    }

    /**
     * Writes three points that span several temperature bands, then the per-band points for all 25
     * combinations. STONY_SHORE takes the -0.19..-0.11 strip at erosion bands 0 to 2 for every
     * temperature. At the top erosion band, SWAMP takes continentalness -0.11..1.0 for temperature
     * bands 1 and 2 and MANGROVE_SWAMP for bands 3 and 4. For that same slot, the loop adds a
     * point only for band 0.
     */
    private void addCoastPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer, Climate.Parameter weirdness) {
        this.addPointPair(
                consumer,
                this.FULL_RANGE,
                this.FULL_RANGE,
                this.farInlandContinentalness,
                Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[2]),
                weirdness,
                0.0F,
                Biomes.STONY_SHORE
        );
        this.addPointPair(
                consumer,
                Climate.Parameter.span(this.temperatureParameters[1], this.temperatureParameters[2]),
                this.FULL_RANGE,
                Climate.Parameter.span(this.midErosion, this.peakWeirdness),
                this.erosionParameters[6],
                weirdness,
                0.0F,
                Biomes.SWAMP
        );
        this.addPointPair(
                consumer,
                Climate.Parameter.span(this.temperatureParameters[3], this.temperatureParameters[4]),
                this.FULL_RANGE,
                Climate.Parameter.span(this.midErosion, this.peakWeirdness),
                this.erosionParameters[6],
                weirdness,
                0.0F,
                Biomes.MANGROVE_SWAMP
        );

        for (int i = 0; i < this.temperatureParameters.length; i++) {
            Climate.Parameter temperature = this.temperatureParameters[i];

            for (int j = 0; j < this.humidityParameters.length; j++) {
                Climate.Parameter humidity = this.humidityParameters[j];
                ResourceKey<Biome> middleBiome = this.selectMiddleBiome(i, j, weirdness);
                ResourceKey<Biome> upperBiome = this.selectUpperBiome(i, j, weirdness);
                ResourceKey<Biome> lowerBiome = this.selectLowerBiome(i, j, weirdness);
                ResourceKey<Biome> coverBiome = this.selectCoverBiome(i, j, weirdness);
                ResourceKey<Biome> peakBiome = this.selectPeakBiome(i, j, weirdness);
                ResourceKey<Biome> beachBiome = this.selectBeach(i, j);
                ResourceKey<Biome> windsweptBiome = this.applyWindsweptSavanna(i, j, weirdness, middleBiome);
                ResourceKey<Biome> coastBiome = this.selectCoastBiome(i, j, weirdness);
                ResourceKey<Biome> slopeBiome = this.selectSlopeBiome(i, j, weirdness);
                this.addPointPair(
                        consumer, temperature, humidity, Climate.Parameter.span(this.midErosion, this.peakWeirdness), this.erosionParameters[0], weirdness, 0.0F, slopeBiome
                );
                this.addPointPair(
                        consumer, temperature, humidity, Climate.Parameter.span(this.midErosion, this.highErosion), this.erosionParameters[1], weirdness, 0.0F, lowerBiome
                );
                // At erosion band 1 the strip 0.3..1.0 uses the slope biome for the coldest band
                // and the peak biome for the others; for example band 0 with humidity 3 gives
                // GROVE.
                this.addPointPair(consumer, temperature, humidity, this.peakWeirdness, this.erosionParameters[1], weirdness, 0.0F, i == 0 ? slopeBiome : peakBiome);
                this.addPointPair(consumer, temperature, humidity, this.midErosion, this.erosionParameters[2], weirdness, 0.0F, middleBiome);
                this.addPointPair(consumer, temperature, humidity, this.highErosion, this.erosionParameters[2], weirdness, 0.0F, upperBiome);
                this.addPointPair(consumer, temperature, humidity, this.peakWeirdness, this.erosionParameters[2], weirdness, 0.0F, peakBiome);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.farInlandContinentalness, this.midErosion),
                        this.erosionParameters[3],
                        weirdness,
                        0.0F,
                        middleBiome
                );
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[3], weirdness, 0.0F, upperBiome);
                // The sign of the weirdness band decides whether the shore strip at erosion band 4
                // becomes beach. In a wholly negative band, -0.19..-0.11 gets the beach biome and
                // -0.11..1.0 the middle biome. Otherwise a single point gives the middle biome to
                // all of -0.19..1.0. The same test comes back for erosion band 6.
                if (weirdness.max() < 0L) {
                    this.addPointPair(
                            consumer,
                            temperature,
                            humidity,
                            this.farInlandContinentalness,
                            this.erosionParameters[4],
                            weirdness,
                            0.0F,
                            beachBiome
                    );
                    this.addPointPair(
                            consumer,
                            temperature,
                            humidity,
                            Climate.Parameter.span(this.midErosion, this.peakWeirdness),
                            this.erosionParameters[4],
                            weirdness,
                            0.0F,
                            middleBiome
                    );
                } else {
                    this.addPointPair(
                            consumer,
                            temperature,
                            humidity,
                            Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                            this.erosionParameters[4],
                            weirdness,
                            0.0F,
                            middleBiome
                    );
                }

                // coastBiome already contains the sign test: it is the beach for negative
                // weirdness and the middle biome otherwise. It then becomes windswept savanna for
                // warm, not-wet bands when weirdness is not negative.
                this.addPointPair(consumer, temperature, humidity, this.farInlandContinentalness, this.erosionParameters[5], weirdness, 0.0F, coastBiome);
                this.addPointPair(consumer, temperature, humidity, this.midErosion, this.erosionParameters[5], weirdness, 0.0F, windsweptBiome);
                this.addPointPair(consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[5], weirdness, 0.0F, coverBiome);
                if (weirdness.max() < 0L) {
                    this.addPointPair(
                            consumer,
                            temperature,
                            humidity,
                            this.farInlandContinentalness,
                            this.erosionParameters[6],
                            weirdness,
                            0.0F,
                            beachBiome
                    );
                } else {
                    this.addPointPair(
                            consumer,
                            temperature,
                            humidity,
                            this.farInlandContinentalness,
                            this.erosionParameters[6],
                            weirdness,
                            0.0F,
                            middleBiome
                    );
                }

                // Only the frozen band gets its own point for the inland slot at the top erosion
                // band, because the swamp points above already cover bands 1 to 4 there.
                if (i == 0) {
                    this.addPointPair(
                            consumer, temperature, humidity, Climate.Parameter.span(this.midErosion, this.peakWeirdness), this.erosionParameters[6], weirdness, 0.0F, middleBiome
                    );
                }
            }
        }
    }

    /**
     * Receives the two bands on either side of the river, -0.26666668..-0.05 and 0.05..0.26666668.
     * It shares the shore and swamp points of addCoastPoints, but its loop has no slope or peak
     * cells. At low erosion, the -0.11..0.03 strip gets the upper biome and the 0.03..1.0 strip
     * the lower biome. The -0.19..-0.11 strip gets the beach biome at erosion bands 3 to 4 and
     * band 6, whatever the sign of weirdness.
     */
    private void addFrozenCoastPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer, Climate.Parameter weirdness) {
        this.addPointPair(
                consumer,
                this.FULL_RANGE,
                this.FULL_RANGE,
                this.farInlandContinentalness,
                Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[2]),
                weirdness,
                0.0F,
                Biomes.STONY_SHORE
        );
        this.addPointPair(
                consumer,
                Climate.Parameter.span(this.temperatureParameters[1], this.temperatureParameters[2]),
                this.FULL_RANGE,
                Climate.Parameter.span(this.midErosion, this.peakWeirdness),
                this.erosionParameters[6],
                weirdness,
                0.0F,
                Biomes.SWAMP
        );
        this.addPointPair(
                consumer,
                Climate.Parameter.span(this.temperatureParameters[3], this.temperatureParameters[4]),
                this.FULL_RANGE,
                Climate.Parameter.span(this.midErosion, this.peakWeirdness),
                this.erosionParameters[6],
                weirdness,
                0.0F,
                Biomes.MANGROVE_SWAMP
        );

        for (int i = 0; i < this.temperatureParameters.length; i++) {
            Climate.Parameter temperature = this.temperatureParameters[i];

            for (int j = 0; j < this.humidityParameters.length; j++) {
                Climate.Parameter humidity = this.humidityParameters[j];
                ResourceKey<Biome> middleBiome = this.selectMiddleBiome(i, j, weirdness);
                ResourceKey<Biome> upperBiome = this.selectUpperBiome(i, j, weirdness);
                ResourceKey<Biome> lowerBiome = this.selectLowerBiome(i, j, weirdness);
                ResourceKey<Biome> beachBiome = this.selectBeach(i, j);
                ResourceKey<Biome> windsweptBiome = this.applyWindsweptSavanna(i, j, weirdness, middleBiome);
                ResourceKey<Biome> coastBiome = this.selectCoastBiome(i, j, weirdness);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        this.midErosion,
                        Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                        weirdness,
                        0.0F,
                        upperBiome
                );
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.highErosion, this.peakWeirdness),
                        Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                        weirdness,
                        0.0F,
                        lowerBiome
                );
                this.addPointPair(
                        consumer, temperature, humidity, this.midErosion, Climate.Parameter.span(this.erosionParameters[2], this.erosionParameters[3]), weirdness, 0.0F, middleBiome
                );
                this.addPointPair(
                        consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), Climate.Parameter.span(this.erosionParameters[2], this.erosionParameters[3]), weirdness, 0.0F, upperBiome
                );
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        this.farInlandContinentalness,
                        Climate.Parameter.span(this.erosionParameters[3], this.erosionParameters[4]),
                        weirdness,
                        0.0F,
                        beachBiome
                );
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.midErosion, this.peakWeirdness),
                        this.erosionParameters[4],
                        weirdness,
                        0.0F,
                        middleBiome
                );
                this.addPointPair(consumer, temperature, humidity, this.farInlandContinentalness, this.erosionParameters[5], weirdness, 0.0F, coastBiome);
                this.addPointPair(consumer, temperature, humidity, this.midErosion, this.erosionParameters[5], weirdness, 0.0F, windsweptBiome);
                this.addPointPair(
                        consumer, temperature, humidity, Climate.Parameter.span(this.highErosion, this.peakWeirdness), this.erosionParameters[5], weirdness, 0.0F, middleBiome
                );
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        this.farInlandContinentalness,
                        this.erosionParameters[6],
                        weirdness,
                        0.0F,
                        beachBiome
                );
                if (i == 0) {
                    this.addPointPair(
                            consumer, temperature, humidity, Climate.Parameter.span(this.midErosion, this.peakWeirdness), this.erosionParameters[6], weirdness, 0.0F, middleBiome
                    );
                }
            }
        }
    }

    /**
     * Covers the whole temperature axis in each slot by pairing frozenTemperature with
     * coolTemperature. At erosion bands 0 and 1, the strips -0.19..-0.11 and -0.11..0.03 become
     * rivers. At erosion bands 2 to 5, all of -0.19..1.0 is river. At the top erosion band, the
     * shore strip is river, and -0.11..1.0 holds swamps for bands 1 to 4 and a frozen river for
     * band 0.
     */
    private void addRiverPoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer, Climate.Parameter weirdness) {
        // addLandPoints passes the band -0.05..0.05, whose max quantizes to 500, so the river key
        // is the one chosen here. STONY_SHORE would need a band whose max is below zero.
        this.addPointPair(
                consumer,
                this.frozenTemperature,
                this.FULL_RANGE,
                this.farInlandContinentalness,
                Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                weirdness,
                0.0F,
                weirdness.max() < 0L ? Biomes.STONY_SHORE : Biomes.FROZEN_RIVER
        );
        this.addPointPair(
                consumer,
                this.coolTemperature,
                this.FULL_RANGE,
                this.farInlandContinentalness,
                Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                weirdness,
                0.0F,
                weirdness.max() < 0L ? Biomes.STONY_SHORE : Biomes.RIVER
        );
        this.addPointPair(
                consumer,
                this.frozenTemperature,
                this.FULL_RANGE,
                this.midErosion,
                Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                weirdness,
                0.0F,
                Biomes.FROZEN_RIVER
        );
        this.addPointPair(
                consumer,
                this.coolTemperature,
                this.FULL_RANGE,
                this.midErosion,
                Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                weirdness,
                0.0F,
                Biomes.RIVER
        );
        this.addPointPair(
                consumer,
                this.frozenTemperature,
                this.FULL_RANGE,
                Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                Climate.Parameter.span(this.erosionParameters[2], this.erosionParameters[5]),
                weirdness,
                0.0F,
                Biomes.FROZEN_RIVER
        );
        this.addPointPair(
                consumer,
                this.coolTemperature,
                this.FULL_RANGE,
                Climate.Parameter.span(this.farInlandContinentalness, this.peakWeirdness),
                Climate.Parameter.span(this.erosionParameters[2], this.erosionParameters[5]),
                weirdness,
                0.0F,
                Biomes.RIVER
        );
        this.addPointPair(consumer, this.frozenTemperature, this.FULL_RANGE, this.farInlandContinentalness, this.erosionParameters[6], weirdness, 0.0F, Biomes.FROZEN_RIVER);
        this.addPointPair(consumer, this.coolTemperature, this.FULL_RANGE, this.farInlandContinentalness, this.erosionParameters[6], weirdness, 0.0F, Biomes.RIVER);
        this.addPointPair(
                consumer,
                Climate.Parameter.span(this.temperatureParameters[1], this.temperatureParameters[2]),
                this.FULL_RANGE,
                Climate.Parameter.span(this.coastContinentalness, this.peakWeirdness),
                this.erosionParameters[6],
                weirdness,
                0.0F,
                Biomes.SWAMP
        );
        this.addPointPair(
                consumer,
                Climate.Parameter.span(this.temperatureParameters[3], this.temperatureParameters[4]),
                this.FULL_RANGE,
                Climate.Parameter.span(this.coastContinentalness, this.peakWeirdness),
                this.erosionParameters[6],
                weirdness,
                0.0F,
                Biomes.MANGROVE_SWAMP
        );
        this.addPointPair(
                consumer,
                this.frozenTemperature,
                this.FULL_RANGE,
                Climate.Parameter.span(this.coastContinentalness, this.peakWeirdness),
                this.erosionParameters[6],
                weirdness,
                0.0F,
                Biomes.FROZEN_RIVER
        );

        // Fills the one slot the shared points leave open, continentalness 0.03..1.0 at erosion
        // bands 0 and 1, with the upper biome for each of the 25 combinations.
        for (int i = 0; i < this.temperatureParameters.length; i++) {
            Climate.Parameter temperature = this.temperatureParameters[i];

            for (int j = 0; j < this.humidityParameters.length; j++) {
                Climate.Parameter humidity = this.humidityParameters[j];
                ResourceKey<Biome> upperBiome = this.selectUpperBiome(i, j, weirdness);
                this.addPointPair(
                        consumer,
                        temperature,
                        humidity,
                        Climate.Parameter.span(this.highErosion, this.peakWeirdness),
                        Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                        weirdness,
                        0.0F,
                        upperBiome
                );
            }
        }
    }

    /**
     * Places the cave biomes below the surface. Dripstone and lush caves use the depth span
     * 0.2..0.9, and the deep dark uses the exact depth 1.1, deeper than the 1.0 used by the
     * surface pairs. Dripstone needs continentalness 0.8..1.0, lush caves need humidity 0.7..1.0,
     * and the deep dark needs erosion -1..-0.375, with every other axis open.
     */
    private void addCavePoints(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
        this.addSpannedPoint(
                consumer,
                this.FULL_RANGE,
                this.FULL_RANGE,
                Climate.Parameter.span(0.8F, 1.0F),
                this.FULL_RANGE,
                this.FULL_RANGE,
                0.0F,
                Biomes.DRIPSTONE_CAVES
        );
        this.addSpannedPoint(
                consumer,
                this.FULL_RANGE,
                Climate.Parameter.span(0.7F, 1.0F),
                this.FULL_RANGE,
                this.FULL_RANGE,
                this.FULL_RANGE,
                0.0F,
                Biomes.LUSH_CAVES
        );
        this.addDeepDarkPoint(
                consumer,
                this.FULL_RANGE,
                this.FULL_RANGE,
                this.FULL_RANGE,
                Climate.Parameter.span(this.erosionParameters[0], this.erosionParameters[1]),
                this.FULL_RANGE,
                0.0F,
                Biomes.DEEP_DARK
        );
    }

    /**
     * A band whose max is below 0 in quantized units reads standardBiomes, and any band that
     * reaches zero or above tries the variant cell first. For example temperature band 3 with
     * humidity band 4 gives JUNGLE for negative weirdness and BAMBOO_JUNGLE otherwise.
     */
    private ResourceKey<Biome> selectMiddleBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        if (weirdness.max() < 0L) {
            return this.standardBiomes[temperatureIndex][humidityIndex];
        } else {
            ResourceKey<Biome> variant = this.variantBiomes[temperatureIndex][humidityIndex];
            return variant == null ? this.standardBiomes[temperatureIndex][humidityIndex] : variant;
        }
    }

    /**
     * Only the hottest band differs from the middle biome: it switches to a badlands key chosen by
     * humidity. For example band 4 with humidity band 0 gives ERODED_BADLANDS when weirdness is
     * not negative, where the middle biome would be DESERT.
     */
    private ResourceKey<Biome> selectUpperBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        return temperatureIndex == 4 ? this.selectBadlands(humidityIndex, weirdness) : this.selectMiddleBiome(temperatureIndex, humidityIndex, weirdness);
    }

    /**
     * The coldest band uses the slope biomes SNOWY_SLOPES or GROVE instead. The other bands fall
     * through to selectUpperBiome, so the lower, upper and middle biomes are the same for bands 1
     * to 3.
     */
    private ResourceKey<Biome> selectLowerBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        return temperatureIndex == 0 ? this.selectSlopeBiome(temperatureIndex, humidityIndex, weirdness) : this.selectUpperBiome(temperatureIndex, humidityIndex, weirdness);
    }

    /**
     * Swaps in WINDSWEPT_SAVANNA only when all three tests pass: temperature band 2 or higher,
     * humidity band 0 to 3, and weirdness that is not negative. For example band 3 with humidity
     * band 4 fails the humidity test and keeps the fallback.
     */
    private ResourceKey<Biome> applyWindsweptSavanna(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness, ResourceKey<Biome> fallback) {
        return temperatureIndex > 1 && humidityIndex < 4 && weirdness.max() >= 0L ? Biomes.WINDSWEPT_SAVANNA : fallback;
    }

    /**
     * When weirdness is not negative the base is the middle biome, and otherwise it is the beach.
     * The savanna test then applies to either one, but because that test also needs weirdness that
     * is not negative, negative bands always return the beach.
     */
    private ResourceKey<Biome> selectCoastBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        ResourceKey<Biome> base = weirdness.max() >= 0L ? this.selectMiddleBiome(temperatureIndex, humidityIndex, weirdness) : this.selectBeach(temperatureIndex, humidityIndex);
        return this.applyWindsweptSavanna(temperatureIndex, humidityIndex, weirdness, base);
    }

    /**
     * Humidity is ignored here: band 0 gives SNOWY_BEACH, band 4 gives DESERT and bands 1 to 3
     * give BEACH.
     */
    private ResourceKey<Biome> selectBeach(int temperatureIndex, int humidityIndex) {
        if (temperatureIndex == 0) {
            return Biomes.SNOWY_BEACH;
        } else {
            return temperatureIndex == 4 ? Biomes.DESERT : Biomes.BEACH;
        }
    }

    /**
     * The dry columns 0 and 1 split on the sign of weirdness into BADLANDS or ERODED_BADLANDS.
     * Column 2 is always BADLANDS, and columns 3 and 4 are always WOODED_BADLANDS.
     */
    private ResourceKey<Biome> selectBadlands(int humidityIndex, Climate.Parameter weirdness) {
        if (humidityIndex < 2) {
            return weirdness.max() < 0L ? Biomes.BADLANDS : Biomes.ERODED_BADLANDS;
        } else {
            return humidityIndex < 3 ? Biomes.BADLANDS : Biomes.WOODED_BADLANDS;
        }
    }

    /**
     * Tries peakBiomeGrid only when weirdness is not negative, and falls back to plateauBiomes on
     * a null cell or on negative weirdness. plateauBiomes has no nulls, so the result is never
     * null.
     */
    private ResourceKey<Biome> selectPeakBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        if (weirdness.max() >= 0L) {
            ResourceKey<Biome> peak = this.peakBiomeGrid[temperatureIndex][humidityIndex];
            if (peak != null) {
                return peak;
            }
        }

        return this.plateauBiomes[temperatureIndex][humidityIndex];
    }

    /**
     * Bands 0 to 2 give JAGGED_PEAKS for negative weirdness and FROZEN_PEAKS otherwise. Band 3 is
     * always STONY_PEAKS, and band 4 takes the badlands key chosen by humidity.
     */
    private ResourceKey<Biome> selectHighPeakBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        if (temperatureIndex <= 2) {
            return weirdness.max() < 0L ? Biomes.JAGGED_PEAKS : Biomes.FROZEN_PEAKS;
        } else {
            return temperatureIndex == 3 ? Biomes.STONY_PEAKS : this.selectBadlands(humidityIndex, weirdness);
        }
    }

    /**
     * The hot bands 3 and 4 reuse the peak biome; for example band 4 with humidity band 0 and
     * weirdness that is not negative gives ERODED_BADLANDS from peakBiomeGrid.
     */
    private ResourceKey<Biome> selectSlopeBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        if (temperatureIndex >= 3) {
            return this.selectPeakBiome(temperatureIndex, humidityIndex, weirdness);
        } else {
            return humidityIndex <= 1 ? Biomes.SNOWY_SLOPES : Biomes.GROVE;
        }
    }

    /**
     * Uses the erodedBiomes cell when it is set and otherwise the middle biome for the same band
     * and sign.
     */
    private ResourceKey<Biome> selectCoverBiome(int temperatureIndex, int humidityIndex, Climate.Parameter weirdness) {
        ResourceKey<Biome> eroded = this.erodedBiomes[temperatureIndex][humidityIndex];
        return eroded == null ? this.selectMiddleBiome(temperatureIndex, humidityIndex, weirdness) : eroded;
    }

    // Registers the biome at surface depth (0) and at depth 1.
    private void addPointPair(
            Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer,
            Climate.Parameter temperature,
            Climate.Parameter humidity,
            Climate.Parameter continentalness,
            Climate.Parameter erosion,
            Climate.Parameter weirdness,
            float offset,
            ResourceKey<Biome> biome
    ) {
        // Both depths are exact points rather than a span. The cave points use the span 0.2..0.9
        // and the point 1.1 instead, so every call here adds two entries to the counts given for
        // the loops above.
        consumer.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion, Climate.Parameter.point(0.0F), weirdness, offset), biome));
        consumer.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion, Climate.Parameter.point(1.0F), weirdness, offset), biome));
    }

    /**
     * Emits a single entry whose depth span is 0.2..0.9, between the two exact depths used by
     * addPointPair.
     */
    private void addSpannedPoint(
            Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer,
            Climate.Parameter temperature,
            Climate.Parameter humidity,
            Climate.Parameter continentalness,
            Climate.Parameter erosion,
            Climate.Parameter weirdness,
            float offset,
            ResourceKey<Biome> biome
    ) {
        consumer.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion, Climate.Parameter.span(0.2F, 0.9F), weirdness, offset), biome));
    }

    /**
     * Emits a single entry at depth 1.1, past the deeper exact depth of 1.0 used by addPointPair.
     */
    private void addDeepDarkPoint(
            Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer,
            Climate.Parameter temperature,
            Climate.Parameter humidity,
            Climate.Parameter continentalness,
            Climate.Parameter erosion,
            Climate.Parameter weirdness,
            float offset,
            ResourceKey<Biome> biome
    ) {
        consumer.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion, Climate.Parameter.point(1.1F), weirdness, offset), biome));
    }

    /**
     * Compares the raw value, without quantizing it, against thresholds made by passing the
     * weirdness band edges 0.05, 0.26666668, 0.4 and 0.56666666 through
     * NoiseRouterData.peaksAndValleys. The first threshold the value falls below selects one of
     * the table entries 0 to 3, and a value at or above the last threshold gives entry 4. The
     * thresholds are recomputed on every call.
     */
    public static String peaksAndValleysName(double value) {
        if (value < NoiseRouterData.peaksAndValleys(0.05F)) {
            return decodedStrings[0];
        } else if (value < NoiseRouterData.peaksAndValleys(0.26666668F)) {
            return decodedStrings[1];
        } else if (value < NoiseRouterData.peaksAndValleys(0.4F)) {
            return decodedStrings[2];
        } else {
            return value < NoiseRouterData.peaksAndValleys(0.56666666F) ? decodedStrings[3] : decodedStrings[4];
        }
    }

    /**
     * Quantizes the value into the same long units that Parameter.max() returns. It then checks
     * the seven bands used on the continentalness axis from the lowest up and returns one of the
     * table entries 5 to 11 for the first band whose max is above the value. For example -0.3
     * quantizes to -3000, which is not below -10500 or -4550 but is below -1900, so the result is
     * entry 7. Any value at or above 0.3 gives entry 11.
     */
    public final String continentalnessName(double value) {
        double quantized = Climate.quantizeCoord((float)value);
        if (quantized < this.mushroomContinentalness.max()) {
            return decodedStrings[5];
        } else if (quantized < this.nearInlandContinentalness.max()) {
            return decodedStrings[6];
        } else if (quantized < this.midInlandContinentalness.max()) {
            return decodedStrings[7];
        } else if (quantized < this.farInlandContinentalness.max()) {
            return decodedStrings[8];
        } else if (quantized < this.midErosion.max()) {
            return decodedStrings[9];
        } else if (quantized < this.highErosion.max()) {
            return decodedStrings[10];
        } else {
            return decodedStrings[11];
        }
    }

    /**
     * For example 0.5 quantizes to 5000, and the first erosion max above it is 5500 at index 5, so
     * the result is "5".
     */
    public final String erosionName(double value) {
        return describeParameterIndex(value, this.erosionParameters);
    }

    /**
     * For example 0.3 quantizes to 3000; the maxima -4500, -1500 and 2000 are not above it, but
     * 5500 at index 3 is, so the result is "3".
     */
    public final String temperatureName(double value) {
        return describeParameterIndex(value, this.temperatureParameters);
    }

    /**
     * For example -0.2 quantizes to -2000, which is not below -3500 but is below -1000, the max of
     * index 1, so the result is "1".
     */
    public final String humidityName(double value) {
        return describeParameterIndex(value, this.humidityParameters);
    }

    /**
     * Scans the bands in order and returns, as text, the index of the first band whose max is
     * strictly above the quantized value. A value exactly on an edge therefore goes to the upper
     * band; for example -0.45 in temperature gives "1". A value at or above the last max, such as
     * exactly 1.0 (10000), matches no band and returns table entry 12 instead of a digit.
     */
    private static String describeParameterIndex(double value, Climate.Parameter[] parameters) {
        double quantized = Climate.quantizeCoord((float)value);

        for (int i = 0; i < parameters.length; i++) {
            if (quantized < parameters[i].max()) {
                return "" + i;
            }
        }

        return decodedStrings[12];
    }

    /**
     * Returns the field array itself, not a copy, so writing into it changes the bands used by
     * later add and name calls; the humidity and erosion getters below do the same.
     */
    @VisibleForDebug
    public final Climate.Parameter[] getTemperatureParameters() {
        return this.temperatureParameters;
    }

    @VisibleForDebug
    public final Climate.Parameter[] getHumidityParameters() {
        return this.humidityParameters;
    }

    @VisibleForDebug
    public final Climate.Parameter[] getErosionParameters() {
        return this.erosionParameters;
    }

    /**
     * Builds a new array on every call, listing the seven bands used on the continentalness axis
     * in the same order continentalnessName checks them.
     */
    @VisibleForDebug
    public final Climate.Parameter[] getContinentalnessParameters() {
        return new Climate.Parameter[]{
                this.mushroomContinentalness, this.nearInlandContinentalness, this.midInlandContinentalness, this.farInlandContinentalness, this.midErosion, this.highErosion, this.peakWeirdness
        };
    }

    /**
     * Five bands over the peaks-and-valleys axis. Their inner edges are the same thresholds
     * peaksAndValleysName uses, and their outer ends are -2 and 2, so band k lines up with table
     * entry k of that method.
     */
    @VisibleForDebug
    public final Climate.Parameter[] getPeaksParameters() {
        return new Climate.Parameter[]{
                Climate.Parameter.span(-2.0F, NoiseRouterData.peaksAndValleys(0.05F)),
                Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.05F), NoiseRouterData.peaksAndValleys(0.26666668F)),
                Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.26666668F), NoiseRouterData.peaksAndValleys(0.4F)),
                Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.4F), NoiseRouterData.peaksAndValleys(0.56666666F)),
                Climate.Parameter.span(NoiseRouterData.peaksAndValleys(0.56666666F), 2.0F)
        };
    }

    /**
     * Splits weirdness at 0 into two bands with outer ends -2 and 2, the same split the select
     * methods make with their sign tests.
     */
    @VisibleForDebug
    public final Climate.Parameter[] getWeirdnessParameters() {
        return new Climate.Parameter[]{Climate.Parameter.span(-2.0F, 0.0F), Climate.Parameter.span(0.0F, 2.0F)};
    }

    // Decodes one entry of the obfuscated string table in place.
    private static String decryptString(char[] chars, long mask, int seed) {
        // Each char is XORed with the rolling key, the low 32 bits of the running mask and the
        // bitwise complement of its index. The key is then rotated left by 3 and XORed with a
        // multiple of the index, and the mask takes the index by XOR. The array passed in is
        // overwritten, and a new String is made from it.
        int key = seed;
        long mask2 = mask;
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key ^ (int) mask2 ^ ~i);
            key = Integer.rotateLeft(key, 3) ^ (i * 1850440538);
            mask2 ^= (long) i;
        }
        return new String(chars);
    }

    /**
     * Label table read by the name methods: entries 0 to 4 by peaksAndValleysName, entries 5 to 11
     * by continentalnessName, and entry 12 as the fallback of describeParameterIndex.
     */
    private static String[] decodedStrings;

    /**
     * Allocates the 13 slots before they are filled. The static initializer calls this during
     * class initialization, so the table is in place before any method of the class can run.
     */
    private static void initStrings() {
        decodedStrings = new String[13];
        initStringsPart0();
    }

    private static void initStringsPart0() {
        // Fills the slots in index order. Each call gets a new array from toCharArray, so the
        // in-place rewrite inside decryptString touches no shared data.
        decodedStrings[0] = decryptString("".toCharArray(), 0x5ca35c584879b2f4L ^ 0x23be5974b9f38c87L, -1874961541);
        decodedStrings[1] = decryptString("".toCharArray(), 0xfe462996a35b4725L ^ 0x9bbe4c49a7e5c4c6L, -1059810314);
        decodedStrings[2] = decryptString("".toCharArray(), 0xd9259a89f4501d0fL ^ 0x6c7d527ddb7a0cadL, 1966060469);
        decodedStrings[3] = decryptString("".toCharArray(), 0xdbc84af96f93c62eL ^ 0x2250904d1d6aba1dL, -429848102);
        decodedStrings[4] = decryptString("".toCharArray(), 0x600b63865101bc52L ^ 0xe87464da591b42caL, 532935348);
        decodedStrings[5] = decryptString("".toCharArray(), 0xb2bfe5b1b34570f5L ^ 0x2a6b9bd7a65bf69dL, 1948134039);
        decodedStrings[6] = decryptString("".toCharArray(), 0x278dd63b94bda458L ^ 0xf21fbdc1e3c20138L, 230784854);
        decodedStrings[7] = decryptString("".toCharArray(), 0xe6ecdc7903528cc4L ^ 0x45c5df405267bd29L, 1834309894);
        decodedStrings[8] = decryptString("".toCharArray(), 0x47e7a31dfaad3405L ^ 0xf202fb324126bb79L, -732706786);
        decodedStrings[9] = decryptString("".toCharArray(), 0x2a07f589aeb83f68L ^ 0x31705335b0b347ffL, 1276797213);
        decodedStrings[10] = decryptString("".toCharArray(), 0xbefda557d5f416ebL ^ 0x779aaef8c9801ef2L, -731901128);
        decodedStrings[11] = decryptString("".toCharArray(), 0xc589a1b2889f0df1L ^ 0xe33656562f6f7e08L, -1735347737);
        decodedStrings[12] = decryptString("".toCharArray(), 0x4e54fd22fc5c4d39L ^ 0x5428ac192bc58ebaL, -815044927);
    }

    static {
        initStrings();
    }
}
