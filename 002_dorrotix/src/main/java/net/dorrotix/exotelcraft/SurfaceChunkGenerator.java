/*
 * Generates terrain in two stages: fillNoiseSlice turns octave noise into per-cell densities for
 * one column, and buildSurface then repaints each chunk column with biome top, filler and beach
 * blocks. The density path samples a depth noise and a secondary noise once per column and derives
 * a height centre and a divisor from them. For every vertical cell it then blends the min and max
 * noises by the main noise and subtracts a height offset. All scales come from the ChunkSettings
 * read in the constructor. buildSurface scans each column from the top down and tracks how much
 * filler is left under the current top block.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class SurfaceChunkGenerator extends AbstractNoiseChunkBuilder {
    private final OctaveNoise mainNoise;
    private final OctaveNoise surfaceNoise;
    private final OctaveNoise maxNoise;
    private final OctaveNoise minNoise;
    private final OctaveNoise ridgeNoise;


    private final OctaveNoise biomeNoise;
    private final OctaveNoise depthNoise;
    private final OctaveNoise secondaryNoise;
    // The generator's chunk settings, read from its extra data: the noise scales used below.
    private final ChunkSettings noiseSettings;

    public SurfaceChunkGenerator(ExoticChunkGenerator context, long extra) {
        super(context, extra);
        this.noiseSettings = ChunkSettings.fromNbt(context.getExtraData());

        // With both flags false, buildSurface uses minY as its floor, so every level above minY
        // can be resurfaced.
        this.noiseEnabled = false;
        this.oreVeinsEnabled = false;

        this.minNoise = new OctaveNoise(this.random, 16);
        this.maxNoise = new OctaveNoise(this.random, 16);
        this.mainNoise = new OctaveNoise(this.random, 8);

        this.ridgeNoise = new OctaveNoise(this.random, 4);
        this.surfaceNoise = new OctaveNoise(this.random, 4);
        this.depthNoise = new OctaveNoise(this.random, 10);
        this.secondaryNoise = new OctaveNoise(this.random, 16);
        this.biomeNoise = new OctaveNoise(this.random, 8);
    }

    @Override
    protected OctaveNoise getBiomeNoise() {
        return biomeNoise;
    }

    @Override
    protected void fillNoiseSlice(double[] d1, double[] d2, int chunkstartx, int chunkstartz, int x, int z) {
        int startx = chunkstartx + x;
        int startz = chunkstartz + z;

        // These are the sampling steps: stepx and stepy feed the secondary noise, while stepz and
        // stepn feed the per-cell noises.
        double stepx = this.noiseSettings.gazeLayerOrigin;
        double stepy = this.noiseSettings.gazeStartLayer;
        double stepz = this.noiseSettings.sunBrightness;
        double stepn = this.noiseSettings.globalLight;

        // scalex, scaley and scalez divide the main-noise steps per axis; scalemin and scalemax
        // divide the min and max samples.
        double scalex = this.noiseSettings.nebulaMax;
        double scaley = this.noiseSettings.temperature;
        double scalez = this.noiseSettings.humidity;
        double scalemin = this.noiseSettings.nebulaMin;
        double scalemax = this.noiseSettings.fullFogIntensity;

        double baseScale = this.noiseSettings.rainIntensity;
        double heightmultiplier = this.noiseSettings.windSpeed;

        double noise = depthNoise.sample4D(startx, 0.0, startz, 1.0, 0.0, 1.0);
        double second = secondaryNoise.sample4D(startx, 0.0, startz, stepx, 0.0, stepy);

        // Maps the depth sample to a divisor that is capped at 1 but has no lower bound; a sample
        // of 0 gives 0.5.
        noise = (noise + 256.0) / 512.0;
        if (noise > 1.0) {
            noise = 1.0;
        }

        // Folds the secondary sample into a signed bias: its absolute value over 8000, times 3,
        // minus 3, so 0 gives -3 and ±8000 gives 0.
        second /= 8000.0;
        if (second < 0.0) {
            second = -second;
        }
        second = second * 3.0 - 3.0;

        // A negative bias is halved, clamped at -1 and divided by 2.8, so it stays at or above
        // about -0.357. The divisor is also zeroed, which makes it 0.5 after the shift below.
        if (second < 0.0) {
            second /= 2.0;
            if (second < -1.0) {
                second = -1.0;
            }

            second /= 1.4;
            second /= 2.0;
            noise = 0.0;

        } else {
            // A positive bias is clamped to 1 and then divided by 6, so it is at most about 0.167.
            if (second > 1.0) {
                second = 1.0;
            }

            second /= 6.0;
        }

        noise += 0.5;
        second = (second * baseScale) / 8.0;

        // Together these give baseScale × (1 + bias/2); for example, baseScale 8.5 with a bias of
        // 1/6 puts the centre at about 9.21.
        second = baseScale + second * 4.0;

        for (int i = 0; i < d1.length; i++) {
            int y = i + this.minCellY;
            double offset = this.computeOffset(y, heightmultiplier, second, noise);

            // Maps a main sample in -10..10 onto a 0..1 blend weight. Outside that range, a single
            // noise is used below and the other sample is skipped.
            double mainNoiseSample = ((mainNoise.sample4D(startx, y, startz, stepz / scalex, stepn / scaley, stepz / scalez) / 10.0) + 1.0) / 2.0;

            double blend;

            if (mainNoiseSample < 0.0) {
                blend = minNoise.sample4D(startx, y, startz, stepz, stepn, stepz) / scalemin;
            } else if (mainNoiseSample > 1.0) {
                blend = maxNoise.sample4D(startx, y, startz, stepz, stepn, stepz) / scalemax;
            } else {
                double minNoiseSample = minNoise.sample4D(startx, y, startz, stepz, stepn, stepz) / scalemin;
                double maxNoiseSample = maxNoise.sample4D(startx, y, startz, stepz, stepn, stepz) / scalemax;
                // A weight of 0.25 gives the min sample plus a quarter of the gap to the max
                // sample.
                blend = minNoiseSample + (maxNoiseSample - minNoiseSample) * mainNoiseSample;
            }

            blend -= offset;


            double p1 = blend;
            double p2 = p1;


            // Each value passes through applyDensityBlend with its cell index before it is stored
            // at that index in both output arrays.
            p1 = this.applyDensityBlend(p1, i);
            p2 = this.applyDensityBlend(p2, i);
            d1[i] = p1;
            d2[i] = p2;
        }
    }

    /**
     * The offset grows with distance from the centre, scaled by heightmultiplier and divided by
     * the depth divisor; values below the centre are quadrupled. For example, y 5, centre 9,
     * multiplier 12 and divisor 1 give -48, then -192, so the density rises by 192.
     */
    private double computeOffset(int y, double heightmultiplier, double second, double noise) {
        double offset = ((y - second) * heightmultiplier) / noise;
        if (offset < 0.0) {
            offset *= 4.0;
        }
        return offset;
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, ChunkAccess chunk, StubBiomeSource stubBiomeSource, RandomState randomState) {
        // 0.03125 is 1/32, the sample spacing per block for the beach and ridge grids; the depths
        // grid uses twice that.
        double scale = 0.03125;
        ChunkPos pos = chunk.getPos();
        int chunkX = pos.x;
        int chunkZ = pos.z;
        int blockX = chunk.getPos().getMinBlockX();
        int blockZ = chunk.getPos().getMinBlockZ();

        Random rand = this.createChunkRandom(chunkX, chunkZ);
        BlockPos.MutableBlockPos pos1 = new BlockPos.MutableBlockPos();
        Aquifer aquifer = this.createAquifer(chunk, randomState);

        ColumnData data = this.getColumnAt(chunkX, chunkZ);
        MutableBlockContext context = new MutableBlockContext();

        // Both grids come from ridgeNoise. The second swaps x and z, uses a fixed y of 109.0134
        // and a 16×1×16 shape, and is read with the same index as the first.
        double[] beach = this.ridgeNoise.fillNoiseAlt3D(chunkX * 16, chunkZ * 16, 0.0, 16, 16, 1, scale, scale, 1.0);
        double[] surface = this.ridgeNoise.fillNoiseAlt3D(chunkZ * 16, 109.0134, chunkX * 16, 16, 1, 16, scale, 1.0, scale);


        double[] depths = this.surfaceNoise.fillNoiseAlt3D(chunkX * 16, chunkZ * 16, 0.0, 16, 16, 1, scale * 2.0, scale * 2.0, scale * 2.0);

        for (int localX = 0; localX < 16; localX++) {
            for (int localZ = 0; localZ < 16; localZ++) {
                int xx = blockX + localX;
                int zz = blockZ + localZ;
                // The ocean-floor height serves only as the y of the biome lookup.
                int oceanFloor = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG).getFirstAvailable(localX, localZ);

                int floorY = this.noiseEnabled || this.oreVeinsEnabled ?
                 data.getHeight(xx, zz, ColumnData.Type.SURFACE) - 8
                 : this.minY;


                // A column gets a sand beach when its beach noise plus up to 0.2 of jitter exceeds
                // 0; gravel reads the other grid with a threshold of 3.
                boolean sandBeach = beach[localX + localZ * 16] + rand.nextDouble() * 0.2 > 0.0;
                boolean gravelBeach = surface[localX + localZ * 16] + rand.nextDouble() * 0.2 > 3.0;
                // A depth sample of 0 gives 3 plus jitter under 0.25, which truncates to 3.
                // Samples near -9 or below give 0 or less, which clears the top block later.
                int depth = (int) (depths[localX + localZ * 16] / 3.0 + 3.0 + rand.nextDouble() * 0.25);

                // -1 means no top block has been placed in the current solid run. Air resets it,
                // so each run below air gets its own top block.
                int fillerDepth = -1;
                Holder<Biome> holder = stubBiomeSource.getBiomeForGeneration(region, pos1.set(xx, oceanFloor, zz));
                BiomeSurface surface2 = BiomeSurface.surfaceForBiome(holder);

                BlockState topstate = surface2.getNormal().topBlock();
                BlockState fillerstate = surface2.getNormal().fillerBlock();


                for (int y = maxY - 1; y >= this.minY; --y) {
                    pos1.set(localX, y, localZ);
                    BlockState state = chunk.getBlockState(pos1);


                    // nextInt(6) is drawn for every y, so this threshold moves between baseMinY-1
                    // and baseMinY+4 from one level to the next.
                    if (y <= baseMinY + rand.nextInt(6) - 1) {
                        chunk.setBlockState(pos1, ModBlockStates.stateC);


                    } else if (y <= this.minY) {
                        chunk.setBlockState(pos1, ModBlockStates.stateC);


                    } else if (y >= floorY) {
                        if (state.isAir()) {
                            fillerDepth = -1;
                        } else if (state.is(this.defaultBlock.getBlock())) {
                            if (fillerDepth == -1) {
                                // A non-positive depth leaves air on top with default filler. Top
                                // and filler keep their last values for later runs in this column,
                                // since they change only in these branches.
                                if (depth <= 0) {
                                    topstate = ModBlockStates.AIR;
                                    fillerstate = this.defaultBlock;

                                } else if (y >= this.seaLevel - 4 && y <= this.seaLevel + 1) {
                                    topstate = surface2.getNormal().topBlock();
                                    fillerstate = surface2.getNormal().fillerBlock();
                                    if (gravelBeach) {
                                        topstate = surface2.getBeachGravel().topBlock();
                                        fillerstate = surface2.getBeachGravel().fillerBlock();
                                    }

                                    if (sandBeach) {
                                        topstate = surface2.getBeachSand().topBlock();
                                        fillerstate = surface2.getBeachSand().fillerBlock();
                                    }
                                }

                                fillerDepth = depth;
                                // An air top below sea level is replaced by the aquifer's
                                // substance at this world position, or by air if that is null, and
                                // a fluid update is scheduled.
                                if (y < this.seaLevel && topstate.isAir()) {
                                    BlockState underfluid = aquifer.computeSubstance(context.setPosition(xx, y, zz), 0.0);
                                    topstate = underfluid == null ? ModBlockStates.AIR : underfluid;

                                    this.scheduleFluidUpdate(chunk, aquifer, pos1, topstate);
                                }

                                // Since y must already be below seaLevel-1, filler goes here only
                                // when the block above is not air; otherwise the top block goes
                                // here.
                                state = y < this.seaLevel - 1 && (y >= this.seaLevel - 1 || !chunk.getBlockState(pos1.above()).isAir()) ? fillerstate : topstate;
                                chunk.setBlockState(pos1, state);
                            } else if (fillerDepth > 0) {
                                --fillerDepth;
                                chunk.setBlockState(pos1, fillerstate);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public BlockPosProvider createPosProvider() {
        return new SpawnPosLocator(this, this.ridgeNoise);
    }
}
