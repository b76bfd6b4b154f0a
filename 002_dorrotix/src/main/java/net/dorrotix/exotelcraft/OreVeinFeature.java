/*
 * Generates an ore vein during world generation by sweeping a chain of ellipsoid-shaped blobs
 * along a randomly angled line near the origin. Inside each blob it replaces blocks that the
 * configured targets accept. place first checks the origin against a host tag. It then derives the
 * segment's endpoints from a random angle and random heights, and steps along the segment up to
 * config.size. At each step it writes states into chunk sections through one shared
 * BulkSectionAccess. Which blocks are replaced, and with what, is decided by config.targetStates
 * and OreFeature.canPlaceOre.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.BulkSectionAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreVeinFeature extends Feature<OreConfiguration> {
   public OreVeinFeature(Codec<OreConfiguration> codec) {
      super(codec);
   }

   public boolean place(FeaturePlaceContext<OreConfiguration> context) {
      WorldGenLevel level = context.level();
      BlockPos origin = context.origin();
      OreConfiguration config = context.config();
      RandomSource random = context.random();
      int originX = origin.getX();
      int originY = origin.getY();
      int originZ = origin.getZ();
      int size = config.size;
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      // Only generates when the origin block is a valid host for the vein
      if (!level.isStateAtPosition(origin, state -> state.is(ModTags.ORE_VEIN_HOST))) {
         // This returns early, before any random value is drawn or any block is touched.
         int failKey = (int)127689623L;
         return (failKey | 0x79c6397) - (failKey & 0x79c6397) != 0;
      }

      // A uniform random float is scaled by a fixed factor to give the angle. Its sine sets the X
      // spread of the vein and its cosine sets the Z spread.
      float angle = random.nextFloat() * Float.intBitsToFloat((0xa8753180 | 0xe83c3e5c) & (~-398705060 | ~-1468714624));
      int offsetKey = (int)-1033628652L;
      // For X and Z, the start adds the sin or cos term, scaled by size over a constant, to a
      // fixed offset from the origin, and the end subtracts it. A larger config.size therefore
      // gives a longer horizontal segment.
      double startX = originX + ((offsetKey | 0xc264141c) & (~-1033628644 | ~offsetKey))
         + Mth.sin(angle) * size / Float.intBitsToFloat(0x7cfac298 & ~1039843992 | 0x3dfac298 & ~2096808600);
      double endX = originX + (int)((long)181989397 ^ 181989405)
         - Mth.sin(angle) * size / Float.intBitsToFloat((0xa2ed75a5 | 0xe3ed75a5) - (0xa2ed75a5 & 0xe3ed75a5));
      double startZ = originZ + (int)((long)-100704128 ^ -100704120)
         + Mth.cos(angle) * size / Float.intBitsToFloat(0xfdbfac3b & ~-1128289221 | 0xbcbfac3b & ~-37770181);
      double endZ = originZ + (int)((long)1372213563 ^ 1372213555)
         - Mth.cos(angle) * size / Float.intBitsToFloat(0x5b493d1e & ~441007390 | 0x1a493d1e & ~1531526430);
      // Each end height adds its own non-negative random integer to originY. The two ends can
      // differ in height, so the vein can tilt up or down.
      double startY = originY + random.nextInt((int)((long)-1731378705 ^ -1731378708)) + (int)((long)1593163040 ^ 1593163042);
      int rangeKey = (int)-489877313L;
      int endBaseY = originY + random.nextInt(rangeKey & ~-489877316 | 0xe2cd10bc & ~rangeKey);
      int yOffsetKey = (int)-1758395415L;
      double endY = endBaseY + ((yOffsetKey | 0x973103eb) & (~-1758395413 | ~yOffsetKey));

      // One accessor serves every section lookup and every neighbour read in the sweep.
      // Try-with-resources closes it when the sweep ends, even if placement throws.
      try (BulkSectionAccess sections = new BulkSectionAccess(level)) {
         int stepKey = (int)1568110492L;

         for(int step = (stepKey | 0x5d77779c) & (~1568110492 | ~stepKey); step <= size; ++step) {
            // The center moves linearly from the start point toward the end point and reaches the
            // end exactly when step equals size. For example, with size 8, startX 10 and endX 18,
            // step 4 gives centerX 14. A size of zero does not throw here, because double division
            // by zero yields NaN or infinity.
            double centerX = startX + (endX - startX) * step / size;
            double centerY = startY + (endY - startY) * step / size;
            double centerZ = startZ + (endZ - startZ) * step / size;
            // One random factor per step is shared by both radii, so each blob's horizontal and
            // vertical extents grow or shrink together.
            double radiusScale = random.nextDouble() * size / Double.longBitsToDouble(0x9b0a920d76b41037L ^ 0xdb3a920d76b41037L);
            // Each radius is the sine of the step's position along the segment, plus a constant,
            // times radiusScale, plus a floor constant. How large a blob is therefore depends on
            // where it sits along the vein.
            double horizontalRadius = (Mth.sin(step * Float.intBitsToFloat((0x9cba272d | 0xdcf328f1) - (0x9cba272d & 0xdcf328f1)) / size)
               + Float.intBitsToFloat((0x9a88bee | 0x36288bee) - (0x9a88bee & 0x36288bee))) * radiusScale
               + Double.longBitsToDouble(0xbabd63a784a3876aL ^ 0x854d63a784a3876aL);
            double verticalRadius = (Mth.sin(step * Float.intBitsToFloat(0x942e1430 & ~-731440148 | 0xd4671bec & ~-1808919504) / size)
               + Float.intBitsToFloat((0x243bb613 | 0x1bbbb613) - (0x243bb613 & 0x1bbbb613))) * radiusScale
               + Double.longBitsToDouble(0x531cded6f4829cdbL ^ 0x6cecded6f4829cdbL);
            // The box spans the center plus or minus each radius over a constant, floored to block
            // coordinates. Only blocks inside this box are tested against the blob shape below.
            int minX = Mth.floor(centerX - horizontalRadius / Double.longBitsToDouble(0xa3e61c905dfce8dcL ^ 0xe3e61c905dfce8dcL));
            int maxX = Mth.floor(centerX + horizontalRadius / Double.longBitsToDouble(0x7028dd7e9c6000d0L ^ 0x3028dd7e9c6000d0L));
            int minY = Mth.floor(centerY - verticalRadius / Double.longBitsToDouble(0xa13ac92e2f168c3aL ^ 0xe13ac92e2f168c3aL));
            int maxY = Mth.floor(centerY + verticalRadius / Double.longBitsToDouble(0xdebdeeacf951e5e5L ^ 0x9ebdeeacf951e5e5L));
            int minZ = Mth.floor(centerZ - horizontalRadius / Double.longBitsToDouble(0x4f23f414fd832db9L ^ 0xf23f414fd832db9L));
            int maxZ = Mth.floor(centerZ + horizontalRadius / Double.longBitsToDouble(0x8aacd013b1697aebL ^ 0xcaacd013b1697aebL));

            for(int blockX = minX; blockX <= maxX; ++blockX) {
               for(int blockY = minY; blockY <= maxY; ++blockY) {
                  for(int blockZ = minZ; blockZ <= maxZ; ++blockZ) {
                     // Each offset runs from the block coordinate plus a constant to the center
                     // and is divided by the same half-extent used for the box. A block is inside
                     // the blob when the sum of the three squared offsets stays below the fixed
                     // bound.
                     double dx = (blockX + Double.longBitsToDouble(0x329743e16053dd01L ^ 0xd7743e16053dd01L) - centerX)
                        / (horizontalRadius / Double.longBitsToDouble(0x69830afeed2db0c8L ^ 0x29830afeed2db0c8L));
                     double dy = (blockY + Double.longBitsToDouble(0x3b983c28e62ebc4cL ^ 0x4783c28e62ebc4cL) - centerY)
                        / (verticalRadius / Double.longBitsToDouble(0x7ef74ae01a573968L ^ 0x3ef74ae01a573968L));
                     double dz = (blockZ + Double.longBitsToDouble(0x7b85f9dd1663a828L ^ 0x4465f9dd1663a828L) - centerZ)
                        / (horizontalRadius / Double.longBitsToDouble(0xe91315f94b93899fL ^ 0xa91315f94b93899fL));
                     if (!(dx * dx + dy * dy + dz * dz
                        >= Double.longBitsToDouble(0xd5bc6bf51eb26e3L ^ 0x32abc6bf51eb26e3L))) {
                        // mutablePos must hold this block's position here, because canPlaceOre
                        // receives the same object below. A null section skips the block.
                        LevelChunkSection section = sections.getSection(mutablePos.set(blockX, blockY, blockZ));
                        if (!level.isOutsideBuildHeight(blockY) && section != null) {
                           // These coordinates index the block within its 16-block section cube.
                           int localX = SectionPos.sectionRelative(blockX);
                           int localY = SectionPos.sectionRelative(blockY);
                           int localZ = SectionPos.sectionRelative(blockZ);
                           BlockState blockstate = section.getBlockState(localX, localY, localZ);

                           // Every target is tested against the block state read before this loop,
                           // and no match ends the loop. If several targets accept the block, the
                           // last accepted target's state is the one that stays.
                           for(OreConfiguration.TargetBlockState target : config.targetStates) {
                              if (OreFeature.canPlaceOre(blockstate, sections::getBlockState, random, config, target, mutablePos)) {
                                 section.setBlockState(localX, localY, localZ, target.state, (int)((long)2100074961 ^ 2100074961) != 0);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The returned boolean is fixed; it does not depend on whether any block was changed.
      int resultKey = (int)-574802511L;
      return (resultKey | 0xddbd35b0) - (resultKey & 0xddbd35b0) != 0;
   }
}
