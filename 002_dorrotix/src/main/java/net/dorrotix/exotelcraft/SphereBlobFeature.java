/*
 * Places three overlapping, roughly round blobs of the configured block state at a feature origin,
 * each centred up to one step away from the previous blob.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.block.Block;

public class SphereBlobFeature extends Feature<BlockStateConfiguration> {
   public SphereBlobFeature(Codec<BlockStateConfiguration> codec) {
      super(codec);
   }

   public boolean place(FeaturePlaceContext<BlockStateConfiguration> context) {
      BlockPos pos = context.origin();
      WorldGenLevel level = context.level();
      // When the origin is not empty, nothing is placed and false is returned.
      if (!level.isEmptyBlock(pos)) {
         return false;
      }

      RandomSource random = context.random();
      BlockStateConfiguration config = context.config();

      // Three overlapping blobs, each shifted a little from the previous one
      for (int blob = 0; blob < 3; ++blob) {
         int radiusX = random.nextInt(2) + 1;
         int radiusY = random.nextInt(2) + 1;
         int radiusZ = random.nextInt(2) + 1;
         // Each radius is 1 or 2; for radii 1, 2, 2 the sum 5 gives 5 * 0.333 + 0.5 = 2.165, so
         // cells within squared distance 4.69 are filled, clipped to that box.
         float radius = (radiusX + radiusY + radiusZ) * 0.333F + 0.5F;

         for (BlockPos target : BlockPos.betweenClosed(pos.offset(-radiusX, -radiusY, -radiusZ), pos.offset(radiusX, radiusY, radiusZ))) {
            if (target.distSqr(pos) <= radius * radius) {
               // Every cell in range is overwritten, solid or not.
               level.setBlock(target, config.state, Block.UPDATE_ALL);
            }
         }

         // Each axis moves by -1 or 0, so later blobs drift toward negative x, downward and toward
         // negative z.
         pos = pos.offset(-1 + random.nextInt(2), -random.nextInt(2), -1 + random.nextInt(2));
      }

      return true;
   }
}
