/*
 * Carves cave tunnels and rooms into a chunk during world generation. carve picks a random number
 * of cave starts. Each start may carve a room and then launches one or more tunnels, all sharing a
 * floor-based skip check. carveTunnel walks step by step, steering yaw and pitch with damped
 * random velocities and carving an ellipsoid on most steps. Once, partway along, a thick tunnel
 * splits into two perpendicular branches and stops itself. Per-tunnel seeds give every tunnel its
 * own RandomSource, so a branch depends only on the seed handed to it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.CaveCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

public class ExoCaveCarver extends IceCaveCarver<CaveCarverConfiguration> {
    /**
     * Passed by carve as the yScale of each top-level tunnel; branches use 1.0 directly.
     */
    protected double getRadiusScale() {
        return 1.0D;
    }

    public ExoCaveCarver(Codec<CaveCarverConfiguration> codec) {
       super(codec);
    }

    /**
     * Thickness of a new tunnel, built from two random floats. In about one call in ten it is
     * scaled further by a product of random floats.
     */
    protected float randomCaveScale(RandomSource pRandom) {
        float f = pRandom.nextFloat() * Float.intBitsToFloat((0xe4db1555 | 0xa4db1555) - (0xe4db1555 & 0xa4db1555)) + pRandom.nextFloat();
        if (pRandom.nextInt(10) == 0) {
            f *= pRandom.nextFloat() * pRandom.nextFloat() * Float.intBitsToFloat((0x7e1c15d | 0x47a1c15d) & (~1201783133 | ~132235613)) + Float.intBitsToFloat(0xe9ed83b & ~824105019 | 0x311ed83b & ~245291067);
        }
        return f;
    }

    @Override
    public boolean isStartChunk(CaveCarverConfiguration pConfig, RandomSource pRandom) {
        // A chunk starts caves when a float in [0,1) is at most the configured probability, so a
        // probability of 1 always starts one.
        return pRandom.nextFloat() <= pConfig.probability;
    }

    protected void carveTunnel(CarvingContext pContext, CaveCarverConfiguration pConfig, ChunkAccess pChunk, Function<BlockPos, Holder<Biome>> pBiomeAccessor, long pSeed, Aquifer pAquifer, double pX, double pY, double pZ, double pHorizontalRadiusMultiplier, double pVerticalRadiusMultiplier, float pThickness, float pYRot, float pXRot, int pStartStep, int pEndStep, double pYScale, CarvingMask pMask, WorldCarver.CarveSkipChecker pSkipChecker) {
        // Seeding a fresh RandomSource keeps this tunnel and its branches independent of how many
        // random values other tunnels used.
        RandomSource randomsource = RandomSource.create(pSeed);
        // Branch step lies in [endStep/4, endStep/4 + endStep/2); for endStep 100 that is 25 to
        // 74. An endStep below 2 makes the bound zero and nextInt throws.
        int i = randomsource.nextInt(pEndStep / 2) + pEndStep / 4;
        // One tunnel in six keeps its pitch longer: pitch is damped by 0.92 per step instead of
        // 0.7, giving steeper, longer climbs or drops.
        int j = randomsource.nextInt(6) == 0 ? 1 : 0;
        float f = 0.0F;
        float f1 = 0.0F;

        for(int k = pStartStep; k < pEndStep; ++k) {
            // Radius swells with sin(pi*k/endStep), peaking midway and tapering to the base value
            // at both ends, scaled by thickness.
            double d0 = Double.longBitsToDouble(0x5721351cd87ef3d3L ^ 0x68d9351cd87ef3d3L) + Mth.sin((float) Math.PI * (float)k / (float)pEndStep) * pThickness;
            double d1 = d0 * pYScale;
            float f2 = Mth.cos(pXRot);
            // Advances one block along the unit direction given by yaw and pitch.
            pX += (double)(Mth.cos(pYRot) * f2);
            pY += (double)Mth.sin(pXRot);
            pZ += (double)(Mth.sin(pYRot) * f2);
            pXRot *= j != 0 ? 0.92F : 0.7F;
            pXRot += f1 * 0.1F;
            pYRot += f * 0.1F;
            // f and f1 act as yaw and pitch velocities: damped each step, then nudged by random
            // jitter, which gives smooth wandering rather than sharp turns.
            f1 *= 0.9F;
            f *= 0.75F;
            f1 += (randomsource.nextFloat() - randomsource.nextFloat()) * randomsource.nextFloat() * 2.0F;
            f += (randomsource.nextFloat() - randomsource.nextFloat()) * randomsource.nextFloat() * 4.0F;
            // At the branch step, a tunnel thicker than 1 spawns two thinner branches at plus and
            // minus 90 degrees yaw. Each has a thickness of 0.5 to 1 and a third of the pitch,
            // continues from step k, and then this tunnel ends.
            if (k == i && pThickness > 1.0F) {
                this.carveTunnel(pContext, pConfig, pChunk, pBiomeAccessor, randomsource.nextLong(), pAquifer, pX, pY, pZ, pHorizontalRadiusMultiplier, pVerticalRadiusMultiplier, randomsource.nextFloat() * 0.5F + 0.5F, pYRot - ((float) Math.PI / 2F), pXRot / 3.0F, k, pEndStep, 1.0D, pMask, pSkipChecker);
                this.carveTunnel(pContext, pConfig, pChunk, pBiomeAccessor, randomsource.nextLong(), pAquifer, pX, pY, pZ, pHorizontalRadiusMultiplier, pVerticalRadiusMultiplier, randomsource.nextFloat() * 0.5F + 0.5F, pYRot + ((float) Math.PI / 2F), pXRot / 3.0F, k, pEndStep, 1.0D, pMask, pSkipChecker);
                return;
            }

            // Roughly three steps in four carve. Once canReach says the remaining steps cannot get
            // back to this chunk, the rest of the tunnel is skipped.
            if (randomsource.nextInt(4) != 0) {
                if (!canReach(pChunk.getPos(), pX, pZ, k, pEndStep, pThickness)) {
                    return;
                }

                this.carveEllipsoid(pContext, pConfig, pChunk, pBiomeAccessor, pAquifer, pX, pY, pZ, d0 * pHorizontalRadiusMultiplier, d1 * pVerticalRadiusMultiplier, pMask, pSkipChecker);
            }
        }

    }

    /**
     * Upper bound fed to the nested random count of cave starts in carve.
     */
    protected int randomCaveCount() {
        return 15;
    }

    /**
     * Room centre is shifted one block in x from the start point; its vertical radius is the
     * horizontal radius times the given ratio.
     */
    protected void carveRoom(CarvingContext pContext, CaveCarverConfiguration pConfig, ChunkAccess pChunk, Function<BlockPos, Holder<Biome>> pBiomeAccessor, Aquifer pAquifer, double pX, double pY, double pZ, float pYawPitchRatio, double pHorizontalVerticalRatio, CarvingMask pCarvingMask, WorldCarver.CarveSkipChecker pSkipChecker) {
        double d0 = 1.5D + Mth.sin(Double.longBitsToDouble(0xac5487ba25d4e5b1L ^ 0x93ada64145d4e5b1L)) * pYawPitchRatio;
        double d1 = d0 * pHorizontalVerticalRatio;
        this.carveEllipsoid(pContext, pConfig, pChunk, pBiomeAccessor, pAquifer, pX + 1.0D, pY, pZ, d0, d1, pCarvingMask, pSkipChecker);
    }

    /**
     * Skip test in the ellipsoid's relative coordinates: blocks at or below the floor level, or on
     * or outside the unit sphere, are left uncarved.
     */
    private static boolean isOutsideFloor(double pX, double pY, double pZ, double pLowestY) {
        if (pY <= pLowestY) {
            return true;
        }
        return pX * pX + pY * pY + pZ * pZ >= 1.0D;
    }

    @Override
    public boolean carve(CarvingContext pContext, CaveCarverConfiguration pConfig, ChunkAccess pChunk, Function<BlockPos, Holder<Biome>> pBiomeAccessor, RandomSource pRandom, Aquifer pAquifer, ChunkPos pChunkPos, CarvingMask pCarvingMask) {
        // Maximum tunnel length in blocks. For a range of 8 chunks this is (8*2-1) sections, 15*16
        // = 240 blocks.
        int i = SectionPos.sectionToBlockCoord(this.getRange() * 2 - 1);
        // Each nested bound is itself random, so small start counts are far more likely than
        // counts near randomCaveCount.
        int j = pRandom.nextInt(pRandom.nextInt(pRandom.nextInt(this.randomCaveCount()) + (int) ((-1011246086L ^ -1011246085L))) + (int) ((1778481863L ^ 1778481862L)));

        for(int k = (int) (-432428210 ^ -432428210L); k < j; ++k) {
            double d0 = (double)pChunkPos.getBlockX(pRandom.nextInt(16));
            double d1 = (double)pConfig.y.sample(pRandom, pContext);
            double d2 = (double)pChunkPos.getBlockZ(pRandom.nextInt(16));
            double d3 = (double)pConfig.horizontalRadiusMultiplier.sample(pRandom);
            double d4 = (double)pConfig.verticalRadiusMultiplier.sample(pRandom);
            double d5 = (double)pConfig.floorLevel.sample(pRandom);
            // The lambda captures this start's sampled floor level, so each start can cut to a
            // different depth.
            WorldCarver.CarveSkipChecker skipChecker = (carvingContext, relX, relY, relZ, y) -> {
                return isOutsideFloor(relX, relY, relZ, d5);
            };
            int l = 1;
            // One start in four first carves a room and then adds a random number of extra tunnels
            // from the same point.
            if (pRandom.nextInt(4) == 0) {
                double d6 = (double)pConfig.yScale.sample(pRandom);
                float f = 1.0F + pRandom.nextFloat() * 6.0F;
                this.carveRoom(pContext, pConfig, pChunk, pBiomeAccessor, pAquifer, d0, d1, d2, f, d6, pCarvingMask, skipChecker);
                l += pRandom.nextInt((int) ((1969457311L ^ 1969457307L)));
            }

            for(int i1 = (int) (-446152631 ^ -446152631L); i1 < l; ++i1) {
                float f3 = pRandom.nextFloat() * ((float) Math.PI * 2F);
                float f4 = (pRandom.nextFloat() - 0.5F) / 4.0F;
                float f5 = this.randomCaveScale(pRandom);
                // Each tunnel's end step is the full length trimmed by a random amount that is a
                // fraction of it.
                int j1 = i - pRandom.nextInt(i / (int) ((377475723L ^ 377475727L)));
                int k1 = 0;
                this.carveTunnel(pContext, pConfig, pChunk, pBiomeAccessor, pRandom.nextLong(), pAquifer, d0, d1, d2, d3, d4, f5, f3, f4, (int) (-4403300 ^ -4403300L), j1, this.getRadiusScale(), pCarvingMask, skipChecker);
            }
        }

        return true;
    }
}
