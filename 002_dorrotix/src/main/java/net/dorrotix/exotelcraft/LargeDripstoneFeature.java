/*
 * Places a stalactite and stalagmite pair of ModBlocks.DRIPSTONE_BLOCK in a cave column during
 * world generation. place scans the column through the origin for a floor and a ceiling, picks one
 * radius from the cave height, and builds two LargeDripstone shapes. It gives both shapes either
 * one shared WindOffsetter, which shifts blocks sideways by their vertical distance from the
 * origin, or no wind. Each shape then slides its base back into the rock, halving its radius when
 * needed. Any shape that finds a spot is filled column by column from a height curve.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Column;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.LargeDripstoneConfiguration;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class LargeDripstoneFeature extends Feature<LargeDripstoneConfiguration> {
   public LargeDripstoneFeature(Codec<LargeDripstoneConfiguration> codec) {
      super(codec);
   }

   public boolean place(FeaturePlaceContext<LargeDripstoneConfiguration> context) {
      WorldGenLevel level = context.level();
      BlockPos origin = context.origin();
      LargeDripstoneConfiguration config = context.config();
      RandomSource random = context.random();
      // The origin itself must be empty or thin, or nothing is placed.
      if (!DripstoneHelper.isEmptyOrThinAt(level, origin)) {
         return false;
      } else {
         int searchRange = config.floorToCeilingSearchRange;
         // Only a Column.Range is used, meaning both a floor and a ceiling were found within the
         // search range.
         Optional<Column> optional = Column.scan(level, origin, searchRange, DripstoneHelper::isEmptyOrThin, DripstoneHelper::isReplaceable);
         if (optional.isPresent() && optional.get() instanceof Column.Range) {
            Column.Range range = (Column.Range)optional.get();
            // Caves shorter than 4 blocks are rejected.
            if (range.height() < 4) {
               return false;
            } else {
               // Example: height 20 and ratio 0.3 give 6. With columnRadius bounds of 3 to 19 this
               // clamps to 6, and the radius is then drawn from 3 to 6.
               int radiusFromHeight = (int)((float)range.height() * config.maxColumnRadiusToCaveHeightRatio);
               int maxRadius = Mth.clamp(radiusFromHeight, config.columnRadius.getMinValue(), config.columnRadius.getMaxValue());
               int radius = Mth.randomBetweenInclusive(random, config.columnRadius.getMinValue(), maxRadius);
               // The stalactite starts one block below the ceiling and points down. The stalagmite
               // starts one block above the floor and points up. They share the radius but draw
               // their bluntness and height scale separately.
               LargeDripstone stalactite = makeDripstone(origin.atY(range.ceiling() - 1), false, random, radius, config.stalactiteBluntness, config.heightScale);
               LargeDripstone stalagmite = makeDripstone(origin.atY(range.floor() + 1), true, random, radius, config.stalagmiteBluntness, config.heightScale);
               WindOffsetter windOffsetter;
               // Wind is applied only when both shapes qualify, so both always use the same
               // offsetter.
               if (stalactite.isSuitableForWind(config) && stalagmite.isSuitableForWind(config)) {
                  windOffsetter = new WindOffsetter(origin.getY(), random, config.windSpeed);
               } else {
                  windOffsetter = WindOffsetter.noWind();
               }

               // Both bases are settled before any block is placed, so the stalagmite's search
               // sees the level without the stalactite's new blocks.
               boolean stalactiteFits = stalactite.moveBackUntilBaseIsInsideStone(level, windOffsetter);
               boolean stalagmiteFits = stalagmite.moveBackUntilBaseIsInsideStone(level, windOffsetter);
               if (stalactiteFits) {
                  stalactite.placeBlocks(level, random, windOffsetter);
               }

               if (stalagmiteFits) {
                  stalagmite.placeBlocks(level, random, windOffsetter);
               }

               // Reports success once a valid column was found, even if neither shape fit.
               return true;
            }
         } else {
            return false;
         }
      }
   }

   private static LargeDripstone makeDripstone(BlockPos pos, boolean pointingUp, RandomSource random, int radius, FloatProvider bluntness, FloatProvider heightScale) {
      return new LargeDripstone(pos, pointingUp, radius, (double)bluntness.sample(random), (double)heightScale.sample(random));
   }

   // Debug visualisation of the scanned column and its wind-shifted path.
   private void placeDebugMarkers(WorldGenLevel level, BlockPos origin, Column.Range range, WindOffsetter offset) {
      level.setBlock(offset.applyWind(origin.atY(range.ceiling() - 1)), Blocks.DIAMOND_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
      level.setBlock(offset.applyWind(origin.atY(range.floor() + 1)), Blocks.GOLD_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);

      for (BlockPos.MutableBlockPos cursor = origin.atY(range.floor() + 2).mutable(); cursor.getY() < range.ceiling() - 1; cursor.move(Direction.UP)) {
         BlockPos pos = offset.applyWind(cursor);
         if (DripstoneHelper.isEmptyOrThinAt(level, pos) || level.getBlockState(pos).is(ModBlocks.DRIPSTONE_BLOCK)) {
            level.setBlock(pos, Blocks.CREEPER_HEAD.defaultBlockState(), Block.UPDATE_CLIENTS);
         }
      }

   }

   /**
    * origin and radius are mutable because moveBackUntilBaseIsInsideStone moves the base and
    * shrinks the radius.
    */
   static final class LargeDripstone {
      private BlockPos origin;
      private int radius;
      private final boolean pointingUp;
      private final double bluntness;
      private final double heightScale;

      LargeDripstone(BlockPos origin, boolean pointingUp, int radius, double bluntness, double heightScale) {
         this.origin = origin;
         this.pointingUp = pointingUp;
         this.radius = radius;
         this.bluntness = bluntness;
         this.heightScale = heightScale;
      }

      /**
       * The height at the centre is the tallest point of the curve.
       */
      private int getHeight() {
         return this.getHeightAtRadius(0.0F);
      }

      private int getMinY() {
         return this.pointingUp ? this.origin.getY() : this.origin.getY() - this.getHeight();
      }

      private int getMaxY() {
         return !this.pointingUp ? this.origin.getY() : this.origin.getY() + this.getHeight();
      }

      boolean isSuitableForWind(LargeDripstoneConfiguration config) {
         return this.radius >= config.minRadiusForWind && this.bluntness >= (double)config.minBluntnessForWind;
      }

      // Shifts the base into the surrounding rock; halves the radius while no position within reach fits.
      boolean moveBackUntilBaseIsInsideStone(WorldGenLevel level, WindOffsetter offsetter) {
         while(this.radius > 1) {
            BlockPos.MutableBlockPos cursor = this.origin.mutable();
            // Each pass tries at most 10 positions, or fewer for short shapes.
            int maxSteps = Math.min(10, this.getHeight());

            for(int step = 0; step < maxSteps; ++step) {
               // Meeting lava ends the whole search with failure, whatever the radius.
               if (level.getBlockState(cursor).is(Blocks.LAVA)) {
                  return false;
               }

               if (DripstoneHelper.isClearArea(level, offsetter.applyWind(cursor), this.radius)) {
                  this.origin = cursor;
                  return true;
               }

               // The cursor moves away from the tip, so a stalagmite sinks into the floor and a
               // stalactite rises into the ceiling.
               cursor.move(this.pointingUp ? Direction.DOWN : Direction.UP);
            }

            // The halving persists even on a later success. Example: 6 becomes 3, then 1, at which
            // point the loop stops and returns false.
            this.radius /= 2;
         }

         return false;
      }

      void placeBlocks(WorldGenLevel level, RandomSource random, WindOffsetter offset) {
         // The loop scans a square, and the next check trims it to a disc of this radius.
         for(int i = -this.radius; i <= this.radius; ++i) {
            for(int j = -this.radius; j <= this.radius; ++j) {
               float distance = Mth.sqrt((float)(i * i + j * j));
               if (!(distance > (float)this.radius)) {
                  int height = this.getHeightAtRadius(distance);
                  if (height > 0) {
                     // A random 20% of columns are shortened to between 80% and 100% of the curve
                     // height.
                     if ((double)random.nextFloat() < 0.2D) {
                        height = (int)((float)height * Mth.randomBetween(random, 0.8F, 1.0F));
                     }

                     BlockPos.MutableBlockPos cursor = this.origin.offset(i, 0, j).mutable();
                     boolean placedAny = false;
                     // Stalagmites stop at the world-generation surface heightmap; stalactites
                     // have no upper cap.
                     int maxY = this.pointingUp ? level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, cursor.getX(), cursor.getZ()) : Integer.MAX_VALUE;

                     // Walks from the base toward the tip, one block per step, moving each
                     // position by the wind.
                     for(int step = 0; step < height && cursor.getY() < maxY; ++step) {
                        BlockPos pos = offset.applyWind(cursor);
                        // Only positions that pass isSolidAt are replaced. After the first
                        // replacement, hitting a blockTag1 position ends this column.
                        if (DripstoneHelper.isSolidAt(level, pos)) {
                           placedAny = true;
                           Block block = ModBlocks.DRIPSTONE_BLOCK;
                           level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_CLIENTS);
                        } else if (placedAny && level.getBlockState(pos).is(ExotelcraftTags.blockTag1)) {
                           break;
                        }

                        cursor.move(this.pointingUp ? Direction.UP : Direction.DOWN);
                     }
                  }
               }
            }
         }

      }

      private int getHeightAtRadius(float distance) {
         // The result is truncated toward zero, so a curve value below 1 gives 0 and skips that
         // column.
         return (int)DripstoneHelper.calculateCurve(distance, this.radius, this.heightScale, this.bluntness);
      }
   }

   static final class WindOffsetter {
      private final int originY;
      @Nullable
      private final Vec3 offset;

      WindOffsetter(int originY, RandomSource random, FloatProvider windStrength) {
         this.originY = originY;
         float speed = windStrength.sample(random);
         // The angle lies in [0, π), so the z component is never negative.
         float angle = Mth.randomBetween(random, 0.0F, (float)Math.PI);
         this.offset = new Vec3((double)(Mth.cos(angle) * speed), 0.0D, (double)(Mth.sin(angle) * speed));
      }

      /**
       * With a null offset, applyWind returns positions unchanged.
       */
      private WindOffsetter() {
         this.originY = 0;
         this.offset = null;
      }

      BlockPos applyWind(BlockPos pos) {
         if (this.offset == null) {
            return pos;
         } else {
            // Example: offset (0.5, 0, 0.2), originY 40 and pos y 30 give i = 10 and a shift of
            // (5, 0, 2). At y 42, i = -2 gives (-1, -0.4), which floors to (-1, -1).
            int i = this.originY - pos.getY();
            Vec3 vec3 = this.offset.scale((double)i);
            return pos.offset(Mth.floor(vec3.x), 0, Mth.floor(vec3.z));
         }
      }

      static WindOffsetter noWind() {
         return new WindOffsetter();
      }
   }
}
