/*
 * Fills a sloped, thickening vein of replacement blocks around the origin once the origin passes
 * the block check, returning whether that check passed. method_13151 reads level, origin, config
 * and random from the context, picks a random angle and lays a straight segment centered on origin
 * plus 8 in X and Z, then walks it in size + 1 steps. At each step it sweeps a box around the
 * interpolated center, keeps block positions strictly inside an ellipsoid, and writes
 * target.field_29069 wherever class_3122.method_33983 accepts the existing block. One mutable
 * position and one section cache serve every step and every block.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.feature;

import com.mojang.serialization.Codec;

import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2826;
import net.minecraft.class_3031;
import net.minecraft.class_3122;
import net.minecraft.class_3124;
import net.minecraft.class_3532;
import net.minecraft.class_4076;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_5867;

public class AlphaOreClayFeature extends class_3031<class_3124> {
   public AlphaOreClayFeature(Codec<class_3124> codec) {
      super(codec);
   }

   /**
    * Returns false without touching any block when the origin check fails; once it passes, the
    * result is true even if no block ends up replaced.
    */
   public boolean method_13151(class_5821<class_3124> context) {
      class_5281 level = context.method_33652();
      class_2338 origin = context.method_33655();
      class_3124 config = (class_3124)context.method_33656();
      class_5819 random = context.method_33654();
      int originX = origin.method_10263();
      int originY = origin.method_10264();
      int originZ = origin.method_10260();
      int size = config.field_13723;
      // Reused for every block so no position is allocated per block; it is set at the section
      // lookup and still holds x, y, z when method_33983 receives it.
      class_2338.class_2339 mutablePos = new class_2338.class_2339();
      // Clay only generates when the origin block is alpha water
      if (!level.method_16358(origin, state1 -> state1.method_27852(AlphaBlocks.ALPHA_WATER.get()))) {
         return false;
      } else {
         float angle = random.method_43057() * 3.141593F;
         // startX and endX move the same amount in opposite directions from originX + 8, as startZ
         // and endZ do from originZ + 8, so the segment is centered there and its horizontal
         // extent scales with size / 8.
         double startX = (double)((float)(originX + 8) + class_3532.method_15374(angle) * (float)size / 8.0F);
         double endX = (double)((float)(originX + 8) - class_3532.method_15374(angle) * (float)size / 8.0F);
         double startZ = (double)((float)(originZ + 8) + class_3532.method_15362(angle) * (float)size / 8.0F);
         double endZ = (double)((float)(originZ + 8) - class_3532.method_15362(angle) * (float)size / 8.0F);
         // Each end gets its own random term from method_43048(3) on top of the + 2, so the two
         // ends can differ in height and the segment may slope.
         double startY = (double)(originY + random.method_43048(3) + 2);
         double endY = (double)(originY + random.method_43048(3) + 2);

         // The cache is closed by try-with-resources whenever the block is left, including on the
         // return below.
         try (class_5867 sectionCache = new class_5867(level)) {
            // The bound is inclusive, so both end points are visited across size + 1 centers; for
            // size 16, step 8 gives start + (end - start) * 8 / 16, the midpoint.
            for (int step = 0; step <= size; step++) {
               double centerX = startX + (endX - startX) * (double)step / (double)size;
               double centerY = startY + (endY - startY) * (double)step / (double)size;
               double centerZ = startZ + (endZ - startZ) * (double)step / (double)size;
               // A new random spread is drawn per step, so the thickness varies along the vein.
               double spread = random.method_43058() * (double)size / 16.0;
               // This and the next line use the same expression, so horizontal and vertical
               // diameters are equal at every step; the factor built from step * pi / size shapes
               // thickness along the vein.
               double horizontalDiameter = (double)(class_3532.method_15374((float)step * 3.141593F / (float)size) + 1.0F) * spread + 1.0;
               double verticalDiameter = (double)(class_3532.method_15374((float)step * 3.141593F / (float)size) + 1.0F) * spread + 1.0;
               // Box bounds are center minus and plus half the diameter, converted by
               // method_15357, and the loops below include both ends.
               int minX = class_3532.method_15357(centerX - horizontalDiameter / 2.0);
               int maxX = class_3532.method_15357(centerX + horizontalDiameter / 2.0);
               int minY = class_3532.method_15357(centerY - verticalDiameter / 2.0);
               int maxY = class_3532.method_15357(centerY + verticalDiameter / 2.0);
               int minZ = class_3532.method_15357(centerZ - horizontalDiameter / 2.0);
               int maxZ = class_3532.method_15357(centerZ + horizontalDiameter / 2.0);

               for (int x = minX; x <= maxX; x++) {
                  for (int y = minY; y <= maxY; y++) {
                     for (int z = minZ; z <= maxZ; z++) {
                        // Each block is tested at its center (x + 0.5) and divided by the half
                        // diameters, making the check below a unit-sphere test; a sum of exactly
                        // 1.0 is rejected.
                        double dx = ((double)x + 0.5 - centerX) / (horizontalDiameter / 2.0);
                        double dy = ((double)y + 0.5 - centerY) / (verticalDiameter / 2.0);
                        double dz = ((double)z + 0.5 - centerZ) / (horizontalDiameter / 2.0);
                        if (!(dx * dx + dy * dy + dz * dz >= 1.0)) {
                           // Positions with a null section from the cache, or a y that
                           // method_31601 flags, are skipped.
                           class_2826 section = sectionCache.method_33944(mutablePos.method_10103(x, y, z));
                           if (!level.method_31601(y) && section != null) {
                              int localX = class_4076.method_18684(x);
                              int localY = class_4076.method_18684(y);
                              int localZ = class_4076.method_18684(z);
                              // state is read once, before the target loop, so every target is
                              // tested against the original block; if several targets match, each
                              // writes in turn and the last match remains.
                              class_2680 state = section.method_12254(localX, localY, localZ);

                              for (class_3124.class_5876 target : config.field_29063) {
                                 if (class_3122.method_33983(
                                    state, sectionCache::method_33946, random, config, target, mutablePos
                                 )) {
                                    section.method_12256(localX, localY, localZ, target.field_29069, false);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            return true;
         }
      }
   }
}
