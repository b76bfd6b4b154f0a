/*
 * Grows a large tree during world generation, with a log trunk, sloping log branches and rounded
 * leaf clusters. place draws a per-tree random and height, and canPlace checks the ground and a
 * leaf-free trunk line. generateBranches then picks cluster points and stores them, with their
 * branch base heights, in a TreeContext that placeLeafClusters, placeTrunk and placeBranches read
 * in that order. Leaves go down first and only onto air or existing leaves, so the later log lines
 * overwrite them where they cross.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;

public record BigTreeFeature() implements Feature {
   private static final Set<BlockState> VALID_GROUND =
           Set.of(BlockStates.DIRT_STATE, BlockStates.GROUND_STATE,
                   BlockStates.PODZOL_STATE, Blocks.FARMLAND.defaultBlockState());
   private static final BlockState LEAVES_STATE =
           ExtraBlocks.leavesBlock.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1);
   /**
    * For a dominant axis a (0=x, 1=y, 2=z), entries a and a+3 name the other two axes: x pairs
    * with z then y, y with x then z, and z with x then y.
    */
   private static final byte[] DIRECTION_LOOKUP = {2, 0, 0, 1, 2, 1};
   private static final int MIN_HEIGHT = 5;
   private static final int HEIGHT_RANGE = 12;
   public static final  BigTreeFeature           INSTANCE = new BigTreeFeature();
   /**
    * A unit codec around the single instance, so the feature has no configuration to serialize.
    */
   public static final MapCodec<BigTreeFeature> CODEC    = MapCodec.unit(INSTANCE);

   public final MapCodec<BigTreeFeature> codec() {
      return CODEC;
   }

   @Override
   public final boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
      // Seeding a child random from one draw means the many draws below advance the caller's
      // random only once.
      RandomSource treeRandom = new SingleThreadedRandomSource(random.nextLong());
      TreeContext context = new TreeContext();
      // Height ranges from 5 to 16.
      context.height = 5 + treeRandom.nextInt(12);
      if (this.canPlace(level, pos, context)) {
         this.generateBranches(level, pos, treeRandom, context);
         this.placeLeafClusters(level, pos, context);
         this.placeTrunk(level, pos, context);
         this.placeBranches(level, pos, context);
         return true;
      }
      return false;
   }

   private boolean canPlace(WorldGenLevel level, BlockPos pos, TreeContext context) {
      int[] basePos = {pos.getX(), pos.getY(), pos.getZ()};
      int[] topPos = {pos.getX(), pos.getY() + context.height - 1, pos.getZ()};
      BlockState ground = level.getBlockState(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ()));
      if (!VALID_GROUND.contains(ground)) {
         return false;
      }
      int result = this.traceObstruction(level, basePos, topPos);
      if (result == -1) {
         return true;
      }
      // The result is how far up the trunk line the first custom leaves block lies. Example at
      // height 10: leaves four blocks up return 4 and reject the tree, while leaves seven up
      // return 7 and allow it.
      if (result < 6) {
         return false;
      }
      return true;
   }

   private void generateBranches(WorldGenLevel level, BlockPos pos, RandomSource random, TreeContext context) {
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      if (VALID_GROUND.contains(level.getBlockState(mutablePos.set(pos.getX(), pos.getY() - 1, pos.getZ())))) {
         level.setBlock(mutablePos, BlockStates.DIRT_STATE, 0);
      }

      // Example: height 10 gives 6.18, truncated to 6, so the trunk top and the highest branch
      // base sit 6 above the origin.
      context.crownBase = (int) (context.height * 0.618);
      if (context.crownBase >= context.height) {
         context.crownBase = context.height - 1;
      }

      // Example: height 10 gives 1.382 + 0.59 = 1.97, so one candidate per layer; height 16 gives
      // 1.382 + 1.51 = 2.90, so two.
      int branchesPerLayer = (int) (1.382 + Math.pow(context.height / 13.0, 2.0));
      if (branchesPerLayer <= 0) {
         branchesPerLayer = 1;
      }

      // The first entry is the top cluster straight above the trunk, five below the tree top, with
      // its base at the trunk top. After the decrement below, each loop pass places candidates at
      // origin + layer − 1 while crownRadius is evaluated at layer.
      int branchY = pos.getY() + context.height - 5;
      int trunkTop = pos.getY() + context.crownBase;
      int layer = branchY - pos.getY();
      int count = 1;
      // Capacity is one top entry plus at most branchesPerLayer for each of height − 4 layers,
      // which never exceeds branchesPerLayer × height for heights of 5 and up.
      int[][] branches = new int[branchesPerLayer * context.height][4];
      branches[0][0] = pos.getX();
      branches[0][1] = branchY;
      branches[0][2] = pos.getZ();
      branches[0][3] = trunkTop;
      branchY--;

      for (; layer >= 0; layer--) {
         float radius = this.crownRadius(layer, context);
         // crownRadius is negative for the bottom 30 percent of layers, so those layers get no
         // candidates.
         if (radius >= 0.0F) {
            for (int attempt = 0; attempt < branchesPerLayer; attempt++) {
               // Candidates land between 0.328 and 1.328 crown radii from the trunk at a random
               // angle, with coordinates rounded by adding 0.5 before the int cast.
               double distance = radius * (random.nextFloat() + 0.328);
               double angle = random.nextFloat() * 2.0 * 3.14159;
               int x = (int) (distance * Math.sin(angle) + pos.getX() + 0.5);
               int z = (int) (distance * Math.cos(angle) + pos.getZ() + 0.5);
               int[] branchEnd = {x, branchY, z};
               // The column from the cluster point up five blocks, where placeLeafColumn will put
               // leaves, must hold no custom leaves.
               if (this.traceObstruction(level, branchEnd, new int[]{x, branchY + 5, z}) == -1) {
                  int[] branchBase = {pos.getX(), pos.getY(), pos.getZ()};
                  // The branch starts lower on the trunk the farther its end lies from it
                  double drop = Math.sqrt(Math.pow(Math.abs(pos.getX() - branchEnd[0]), 2.0)
                          + Math.pow(Math.abs(pos.getZ() - branchEnd[2]), 2.0)) * 0.381;
                  // Example: an end 7 above the origin and 4 blocks out gives a drop of 1.524.
                  // With a trunk top at 6, 7 − 1.524 = 5.476 is not above 6, so the base is
                  // truncated to 5.
                  if (branchEnd[1] - drop > trunkTop) {
                     branchBase[1] = trunkTop;
                  } else {
                     branchBase[1] = (int) (branchEnd[1] - drop);
                  }
                  if (this.traceObstruction(level, branchBase, branchEnd) == -1) {
                     branches[count][0] = x;
                     branches[count][1] = branchY;
                     branches[count][2] = z;
                     branches[count][3] = branchBase[1];
                     count++;
                  }
               }
            }
         }
         branchY--;
      }

      // Only filled entries are kept, so later steps can walk the whole array.
      int[][] compacted = new int[count][4];
      System.arraycopy(branches, 0, compacted, 0, count);
      context.branches = compacted;
   }

   private void placeLeafClusters(WorldGenLevel level, BlockPos pos, TreeContext context) {
      int[][] branches = context.branches;
      for (int i = 0; i < branches.length; i++) {
         this.placeLeafColumn(level, branches[i][0], branches[i][1], branches[i][2]);
      }
   }

   private void placeTrunk(WorldGenLevel level, BlockPos pos, TreeContext context) {
      int startX = pos.getX();
      int startZ = pos.getZ();
      int startY = pos.getY();
      // The trunk runs from the origin block up to crownBase, both ends included.
      int endY = pos.getY() + context.crownBase;
      this.placeLine(level, new int[]{startX, startY, startZ}, new int[]{startX, endY, startZ}, BlockStates.LOG_STATE);
   }

   private void placeBranches(WorldGenLevel level, BlockPos pos, TreeContext context) {
      int[] branchBase = {pos.getX(), pos.getY(), pos.getZ()};
      int[][] branches = context.branches;
      for (int i = 0; i < branches.length; i++) {
         int[] branch = branches[i];
         int[] branchTop = {branch[0], branch[1], branch[2]};
         branchBase[1] = branch[3];
         // Branches based in the lowest fifth of the tree get no log line, though their leaf
         // cluster is still placed; at height 10 the base must be at least 2 above the origin.
         if (branchBase[1] - pos.getY() >= context.height * 0.2) {
            this.placeLine(level, branchBase, branchTop, BlockStates.LOG_STATE);
         }
      }
   }

   /**
    * Steps one block at a time along the axis with the largest change, both ends included, and
    * rounds the other two coordinates to the nearest block. Ties go to the earlier axis, a
    * zero-length line places nothing, and any block on the path is replaced.
    */
   private void placeLine(WorldGenLevel level, int[] start, int[] end, BlockState state) {
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      int[] delta = {0, 0, 0};
      byte mainAxis = 0;
      for (byte axis = 0; axis < 3; axis++) {
         delta[axis] = end[axis] - start[axis];
         if (Math.abs(delta[axis]) > Math.abs(delta[mainAxis])) {
            mainAxis = axis;
         }
      }

      if (delta[mainAxis] != 0) {
         byte secondAxis = DIRECTION_LOOKUP[mainAxis];
         byte thirdAxis = DIRECTION_LOOKUP[mainAxis + 3];
         int step = delta[mainAxis] > 0 ? 1 : -1;
         double slope1 = (double) delta[secondAxis] / delta[mainAxis];
         double slope2 = (double) delta[thirdAxis] / delta[mainAxis];
         int[] current = new int[3];
         int stop = delta[mainAxis] + step;
         for (int offset = 0; offset != stop; offset += step) {
            current[mainAxis] = Mth.floor(start[mainAxis] + offset + 0.5);
            current[secondAxis] = Mth.floor(start[secondAxis] + offset * slope1 + 0.5);
            current[thirdAxis] = Mth.floor(start[thirdAxis] + offset * slope2 + 0.5);
            level.setBlock(mutablePos.set(current[0], current[1], current[2]), state, 19);
         }
      }
   }

   private void placeLeafDisc(WorldGenLevel level, int x, int y, int z, float radius, byte primaryAxis, BlockState state) {
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      // A cell is kept when its far corner (|i|+0.5, |k|+0.5) lies within radius. Radius 2
      // therefore yields a 3×3 square without corners (5 blocks), and radius 3 a 5×5 square
      // without corners (21 blocks).
      int extent = (int) (radius + 0.618);
      byte firstAxis = DIRECTION_LOOKUP[primaryAxis];
      byte secondAxis = DIRECTION_LOOKUP[primaryAxis + 3];
      int[] centerPos = {x, y, z};
      int[] currentPos = {0, 0, 0};
      for (int i = -extent; i <= extent; i++) {
         for (int k = -extent; k <= extent; k++) {
            if (!(Math.sqrt(Math.pow(Math.abs(i) + 0.5, 2.0) + Math.pow(Math.abs(k) + 0.5, 2.0)) > radius)) {
               currentPos[firstAxis] = centerPos[firstAxis] + i;
               currentPos[1] = centerPos[1];
               currentPos[secondAxis] = centerPos[secondAxis] + k;
               BlockState blockState = level.getBlockState(mutablePos.set(currentPos[0], currentPos[1], currentPos[2]));
               // Only air or existing custom leaves are replaced, so a disc never overwrites logs
               // or terrain.
               if (blockState.isAir() || blockState.getBlock().equals(ExtraBlocks.leavesBlock)) {
                  level.setBlock(mutablePos.set(currentPos[0], currentPos[1], currentPos[2]), state, 19);
               }
            }
         }
      }
   }

   private void placeLeafColumn(WorldGenLevel level, int x, int y, int z) {
      int endY = y + 5;
      for (int i = y; i < endY; i++) {
         // Axis 1 makes each disc horizontal, and leafRadius gives the five layers radii of 2, 3,
         // 3, 3 and 2.
         this.placeLeafDisc(level, x, i, z, this.leafRadius(i - y), (byte) 1, LEAVES_STATE);
      }
   }

   private float leafRadius(int distance) {
      if (distance >= 0 && distance < 5) {
         if (distance != 0 && distance != 4) {
            return 3.0F;
         }
         return 2.0F;
      }
      // Any distance outside 0 to 4 gives a negative radius, for which placeLeafDisc places
      // nothing.
      return -1.0F;
   }

   private float crownRadius(int y, TreeContext context) {
      float result;
      // The radius is half the section of a circle of radius height/2 centred at layer height/2.
      // Example at height 10: layers below 3 are skipped, layer 5 gives 2.5, and layer 3 gives
      // √21/2 ≈ 2.29.
      if (y < context.height * 0.3) {
         result = -1.618F;
      } else {
         float radius = context.height / 2.0F;
         float adjacent = radius - y;
         float distance;
         if (adjacent == 0.0F) {
            distance = radius;
         } else if (Math.abs(adjacent) >= radius) {
            distance = 0.0F;
         } else {
            distance = (float) Math.sqrt(radius * radius - adjacent * adjacent);
         }
         result = distance * 0.5F;
      }
      return result;
   }

   // Returns the distance along the line to the first leaves block, or -1 if there is none
   private int traceObstruction(WorldGenLevel level, int[] start, int[] end) {
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      int[] delta = {0, 0, 0};
      byte mainAxis = 0;
      for (byte axis = 0; axis < 3; axis++) {
         delta[axis] = end[axis] - start[axis];
         if (Math.abs(delta[axis]) > Math.abs(delta[mainAxis])) {
            mainAxis = axis;
         }
      }

      if (delta[mainAxis] != 0) {
         byte secondAxis = DIRECTION_LOOKUP[mainAxis];
         byte thirdAxis = DIRECTION_LOOKUP[mainAxis + 3];
         int step = delta[mainAxis] > 0 ? 1 : -1;
         double slope1 = (double) delta[secondAxis] / delta[mainAxis];
         double slope2 = (double) delta[thirdAxis] / delta[mainAxis];
         int[] currentPos = {0, 0, 0};
         int offset = 0;
         int stop = delta[mainAxis] + step;
         for (; offset != stop; offset += step) {
            // Unlike placeLine, the side coordinates are floored without the half-block offset, so
            // traced blocks can differ from those a later placeLine fills.
            currentPos[mainAxis] = start[mainAxis] + offset;
            currentPos[secondAxis] = Mth.floor(start[secondAxis] + offset * slope1);
            currentPos[thirdAxis] = Mth.floor(start[thirdAxis] + offset * slope2);
            BlockState blockState = level.getBlockState(mutablePos.set(currentPos[0], currentPos[1], currentPos[2]));
            // The start block itself is checked at offset 0, so leaves there return 0.
            if (!blockState.isAir() && blockState.getBlock().equals(ExtraBlocks.leavesBlock)) {
               break;
            }
         }
         // The loop reaching stop means no custom leaves were found; a zero-length line also
         // returns −1.
         if (offset == stop) {
            return -1;
         }
         return Math.abs(offset);
      }
      return -1;
   }

   /**
    * Returns X or Z by the larger horizontal difference, X on ties, and Y when both differences
    * are zero.
    */
   private Direction.Axis chooseAxis(int[] start, int[] end) {
      Direction.Axis axis = Direction.Axis.Y;
      int dx = Math.abs(end[0] - start[0]);
      int dz = Math.abs(end[2] - start[2]);
      int max = Math.max(dx, dz);
      if (max > 0) {
         if (dx == max) {
            axis = Direction.Axis.X;
         } else if (dz == max) {
            axis = Direction.Axis.Z;
         }
      }
      return axis;
   }

   /**
    * Mutable state for one place call. height is set in place, and crownBase and branches are set
    * by generateBranches, which must run before the three placement steps read them.
    */
   final class TreeContext {
      int height = -1;
      int crownBase = -1;
      int[][] branches = null;
   }
}
