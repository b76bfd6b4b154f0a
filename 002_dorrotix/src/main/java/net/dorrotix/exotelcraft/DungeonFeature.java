/*
 * Carves a small stone-walled room into solid ground during world generation, fills it with cave
 * air, places up to two loot containers against walls and sets a mob type on the block placed at
 * the origin. place first scans the whole box without writing anything. It builds only when the
 * floor and ceiling are fully solid and the floor-level rim has between one and five two-high
 * openings. One RandomSource from the context drives the room size, floor material, container
 * positions and mob choice.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.Iterator;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.slf4j.Logger;
import net.minecraft.world.level.block.Block;

public class DungeonFeature extends Feature<NoneFeatureConfiguration> {
   /**
    * Cave air is used for every cleared block, both inside the room and in wall or floor spots
    * that have nothing solid below them.
    */
   private static final BlockState airState;
   private static String[] strings = new String[1];
   /**
    * Zombie appears twice among four entries, so a uniform pick gives zombie a 2-in-4 chance and
    * skeleton and spider 1-in-4 each.
    */
   private static final EntityType<?>[] mobTypes;
   private static final Logger LOGGER;

   static {
      initStrings();
      LOGGER = LogUtils.getLogger();
      mobTypes = new EntityType<?>[] {EntityType.SKELETON, EntityType.ZOMBIE, EntityType.ZOMBIE, EntityType.SPIDER};
      airState = Blocks.CAVE_AIR.defaultBlockState();
   }

   private EntityType<?> randomMobType(RandomSource random) {
      return Util.getRandom(mobTypes, random);
   }

   public DungeonFeature(Codec<NoneFeatureConfiguration> codec) {
      super(codec);
   }

   public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
      // Feature.isReplaceable builds a predicate that rejects states in the given tag, and
      // safeSetBlock writes only when the predicate accepts the existing state.
      Predicate<BlockState> predicate = isReplaceable(BlockTags.FEATURES_CANNOT_REPLACE);
      BlockPos blockpos = context.origin();
      RandomSource randomsource = context.random();
      WorldGenLevel worldgenlevel = context.level();
      // Half-width is 2 or 3. With 2, x runs from -3 to 3: five interior columns plus a wall on
      // each side. Length follows the same rule on z.
      int width = randomsource.nextInt(2) + 2;
      int x0 = -width - 1;
      int x1 = width + 1;
      // y = -1 is the floor layer and y = 4 the ceiling layer, with four interior layers between
      // them.
      int y0 = -1;
      int y1 = 4;
      int length = randomsource.nextInt(2) + 2;
      int z0 = -length - 1;
      int z1 = length + 1;
      // Counts rim positions at y = 0 where both that block and the one above it are empty, i.e.
      // entrances into surrounding caves.
      int j = 0;

      int k;
      int l;
      // The floor and ceiling must be solid; count wall openings at floor level.
      for(k = x0; k <= x1; ++k) {
         for(l = y0; l <= y1; ++l) {
            for(int dz = z0; dz <= z1; ++dz) {
               BlockPos blockpos1 = blockpos.offset(k, l, dz);
               BlockState blockstate = worldgenlevel.getBlockState(blockpos1);
               boolean flag = blockstate.isSolid();
               // Any non-solid floor or ceiling block rejects the site immediately, before any
               // write has happened.
               if (l == -1 && !flag) return false;
               if (l == 4 && !flag) return false;
               if ((k == x0 || k == x1 || dz == z0 || dz == z1) && l == 0 && worldgenlevel.isEmptyBlock(blockpos1) && worldgenlevel.isEmptyBlock(blockpos1.above())) {
                  ++j;
               }
            }
         }
      }

      // A sealed box with no openings, or one with more than five, leaves the world untouched.
      if (j >= 1 && j <= 5) {
         for(k = x0; k <= x1; ++k) {
            // Runs top-down from 3 and never reaches 4, so the ceiling layer is never rewritten.
            for(l = 3; l >= -1; --l) {
               for(int dz = z0; dz <= z1; ++dz) {
                  BlockPos blockpos2 = blockpos.offset(k, l, dz);
                  BlockState blockstate2 = worldgenlevel.getBlockState(blockpos2);
                  if (k != x0 && l != -1 && dz != z0 && k != x1 && l != 4 && dz != z1) {
                     // Blocks of these two kinds already inside the room are kept rather than
                     // cleared.
                     if (!blockstate2.is(ExotelBlocks.woodenBassBlock) && !blockstate2.is(ExotelBlocks.heavyStoneBlock)) {
                        safeSetBlock(worldgenlevel, blockpos2, airState, predicate);
                     }
                  } else if (blockpos2.getY() >= worldgenlevel.getMinY() && !worldgenlevel.getBlockState(blockpos2.below()).isSolid()) {
                     worldgenlevel.setBlock(blockpos2, airState, Block.UPDATE_CLIENTS);
                  } else if (blockstate2.isSolid() && !blockstate2.is(ExotelBlocks.woodenBassBlock)) {
                     // On the floor, nextInt(4) is non-zero three times in four, so about 75% of
                     // floor blocks become cavern stone and the rest stone brick.
                     if (l==-1 && randomsource.nextInt(4) != 0) {
                        safeSetBlock(worldgenlevel, blockpos2, ExotelBlocks.cavernStoneBlock.defaultBlockState(), predicate);
                     } else {
                        safeSetBlock(worldgenlevel, blockpos2, ExotelBlocks.stoneBrickBlock.defaultBlockState(), predicate);
                     }
                  }
               }
            }
         }

         // Try to place up to two chests against exactly one solid wall.
         for(k = 0; k < 2; ++k) {
            for(l = 0; l < 3; ++l) {
               // nextInt(2w+1) - w gives an offset from -w to w, which covers only interior
               // columns, never the walls.
               int chestX = blockpos.getX() + randomsource.nextInt(width * 2 + 1) - width;
               int chestY = blockpos.getY();
               int chestZ = blockpos.getZ() + randomsource.nextInt(length * 2 + 1) - length;
               BlockPos blockpos3 = new BlockPos(chestX, chestY, chestZ);
               if (worldgenlevel.isEmptyBlock(blockpos3)) {
                  int solidSides = 0;
                  Iterator<Direction> directionIterator = Direction.Plane.HORIZONTAL.iterator();

                  while(directionIterator.hasNext()) {
                     Direction direction = directionIterator.next();
                     if (worldgenlevel.getBlockState(blockpos3.relative(direction)).isSolid()) {
                        ++solidSides;
                     }
                  }

                  // Exactly one solid horizontal neighbour means the spot touches a single wall
                  // and is not in a corner or out in the open.
                  if (solidSides == 1) {
                     safeSetBlock(worldgenlevel, blockpos3, StructurePiece.reorient(worldgenlevel, blockpos3, ExotelBlocks.woodenBassBlock.defaultBlockState()), predicate);
                     RandomizableContainer.setBlockEntityLootTable(worldgenlevel, randomsource, blockpos3, BuiltInLootTables2.lootTableKey05);
                     // Ends only the tries for the current container; the outer loop still goes on
                     // to the second one.
                     break;
                  }
               }
            }
         }

         // Overwrites the origin block, which lies inside the room and was cleared to air above.
         safeSetBlock(worldgenlevel, blockpos, ExotelBlocks.heavyStoneBlock.defaultBlockState(), predicate);
         BlockEntity blockentity = worldgenlevel.getBlockEntity(blockpos);
         if (blockentity instanceof MobSpawnerBlockEntity) {
            MobSpawnerBlockEntity mobspawnerblockentity = (MobSpawnerBlockEntity)blockentity;
            mobspawnerblockentity.setEntityId(randomMobType(randomsource), randomsource);
         } else {
            // The stored message gets the origin's x, y and z as its three placeholder arguments.
            LOGGER.error(strings[0], blockpos.getX(), blockpos.getY(), blockpos.getZ());
         }

         // Reports success even when no container could be placed.
         return true;
      } else {
         return false;
      }
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0x8120a0fb5a273cb2L ^ 0x8120a0fb5a260edcL, (int) ((long) -1388131139 ^ 1012476478));
   }

   // Decodes an obfuscated string constant in place using the given key and seed.
   private static String decryptString(char[] chars, long key, int seed) {
      int baseSeed = (int) -1769542494L;
      int initialMask = (baseSeed | 0xc45bc756) - (baseSeed & 0xc45bc756);
      int mask = initialMask & ~seed | seed & ~initialMask;

      for(int index = 0; index < chars.length; index++) {
         int keyLow = (int) key;
         int keyMix = (mask | keyLow) - (mask & keyLow);
         int constSource = (int) 1236330201L;
         int indexConst = (constSource | 0xb64f1926) - (constSource & 0xb64f1926);
         int indexMix = (index | indexConst) - (index & indexConst);
         int combined = (keyMix | indexMix) - (keyMix & indexMix);
         int offset = seed - index * chars.length;
         mask = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
         char original = chars[index];
         chars[index] = (char) ((original | mask) & (~mask | ~original));
         int shiftSource = (int) -872765573L;
         int shift = ((shiftSource | 0xcbfaa784) & (~-872765564 | ~shiftSource) | ~index) - ~index;
         int high = seed >>> ~(shift - 1);
         seed = high + (seed << shift & ~high);
         key ^= (long) shift;
      }

      return new String(chars);
   }
}
