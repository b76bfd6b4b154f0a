/*
 * Finds a rectangular blackstone frame in a vertical plane around a position and can fill its
 * opening with the mod's portal block. createPortalShape moves down to the floor and sideways to
 * the edge opposite rightDir, measures the width along rightDir, then scans rows upward for the
 * height. While scanning it counts portal blocks that are already present, and isValid, isComplete
 * and findEmptyPortalShape test the result. The static helpers keep an entity's position relative
 * to a portal rectangle and look for free space at the spawn point.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.BlockUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.apache.commons.lang3.mutable.MutableInt;
import org.jspecify.annotations.Nullable;

public class PortalShape {

   /**
    * Every frame test (floor, side walls, top row) goes through this predicate, so changing the
    * block here changes all of them.
    */
   private static final BlockBehaviour.StatePredicate BLACKSTONE = (state, level, pos) -> state.is(Blocks.BLACKSTONE);
   /**
    * The methods below repeat 2, 3 and 21 as literals, so these constants and those literals must
    * be changed together.
    */
   private static final int MIN_WIDTH = 2;
   public static final int MAX_WIDTH = 21;
   private static final int MIN_HEIGHT = 3;
   public static final int MAX_HEIGHT = 21;

   private static final float FRAME_SCALE = 4F;
   private static final double DEFAULT_OFFSET = 1;

   private final Direction.Axis axis;
   /**
    * The direction in which width is measured: WEST for the X axis, SOUTH for the Z axis.
    */
   private final Direction rightDir;
   /**
    * Portal blocks already inside the opening, counted during the height scan; it is 0 for an
    * empty frame.
    */
   private final int numPortalBlocks;
   /**
    * The lowest interior cell at the end opposite rightDir; the fill starts here.
    */
   private final BlockPos bottomLeft;
   private final int height;
   private final int width;

   /**
    * Accepts only a frame of valid size with no portal blocks inside, so a frame that is already
    * lit is rejected.
    */
   public static Optional<PortalShape> findEmptyPortalShape(LevelAccessor level, BlockPos pos, Direction.Axis axis) {
      return findPortalShape(level, pos, shape -> shape.isValid() && shape.numPortalBlocks == 0, axis);
   }

   private static int calculateWidth(BlockGetter level, BlockPos pos, Direction direction) {
      int i = getDistanceToEdge(level, pos, direction);
      // The distance to the frame equals the interior width from pos. For example, blackstone at
      // offset 4 gives width 4, and anything outside 2..21 becomes 0, which marks the shape
      // invalid.
      return i >= 2 && i <= 21 ? i : 0;
   }

   @Nullable
   private static BlockPos findColumnBottom(BlockGetter level, Direction direction, BlockPos pos) {
      int i = level.getMinY();
      int j = pos.getY();
      // Moves down at most 21 blocks and never below the level's minimum Y.
      int k = Math.max(i, j - 21);

      // Descends while the cell below counts as empty (air, fire or portal), stopping on the first
      // solid floor block.
      for (;pos.getY() > k && isEmpty(level.getBlockState(pos.below())); pos = pos.below())
         ;

      Direction direction1 = direction.getOpposite();
      // The frame's offset minus one is the last interior cell. For example, a frame at offset 3
      // gives a move of 2, offset 1 means pos itself, and a result of 0 (no frame found) gives -1,
      // so the method returns null.
      int l = getDistanceToEdge(level, pos, direction1) - 1;
      if (l < 0) {
         return null;
      } else {
         return l > 0 ? pos.relative(direction1, l) : pos;
      }
   }

   private static int calculateHeight(BlockGetter level, BlockPos pos, Direction direction, int width, MutableInt mutableInt) {
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      int i = findMaxHeight(level, pos, direction, mutablePos, width, mutableInt);
      // The height counts only if it is 3..21 and the row directly above the opening is blackstone
      // across the full width.
      return i >= 3 && i <= 21 && isWallValid(level, pos, direction, mutablePos, width, i) ? i : 0;
   }

   private static boolean isWallValid(
           BlockGetter level, BlockPos pos, Direction direction, BlockPos.MutableBlockPos mutablePos, int wight, int height
   ) {
      for (int i = 0; i < wight; i++) {
         BlockPos.MutableBlockPos checkPos = mutablePos.set(pos).move(Direction.UP, height).move(direction, i);
         if (!BLACKSTONE.test(level.getBlockState(checkPos), level, checkPos)) {
            return false;
         }
      }

      return true;
   }

   private static boolean isEmpty(BlockState state) {
      return state.isAir() || state.is(BlockTags.FIRE) || state.is(ModBlocks.PORTAL);
   }

   public boolean isComplete() {
      return this.isValid() && this.numPortalBlocks == this.width * this.height;
   }

   /**
    * Walks at most 22 cells (offsets 0..21). Each empty cell must stand on blackstone, and the
    * first non-empty cell must be blackstone, in which case its offset is returned; every other
    * outcome returns 0.
    */
   private static int getDistanceToEdge(BlockGetter level, BlockPos pos, Direction direction) {
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
      int i = 0;

      for (; i <= 21; i++) {
         mutablePos.set(pos).move(direction, i);
         BlockState blockstate = level.getBlockState(mutablePos);
         if (!isEmpty(blockstate)) {
            if (BLACKSTONE.test(blockstate, level, mutablePos)) {
               return i;
            }
            break;
         }

         // move mutates mutablePos, so the blackstone test below checks the floor cell and not the
         // interior cell.
         BlockState blockstate1 = level.getBlockState(mutablePos.move(Direction.DOWN));
         if (!BLACKSTONE.test(blockstate1, level, mutablePos)) {
            break;
         }
      }

      return 0;
   }

   /**
    * Row by row from the bottom, it requires blackstone side walls at offsets -1 and width, with
    * every interior cell empty. The index of the first row that fails is the height, or 21 if all
    * rows pass.
    */
   private static int findMaxHeight(
           BlockGetter level, BlockPos pos, Direction direction, BlockPos.MutableBlockPos mutablePos, int width, MutableInt mutableInt
   ) {
      for (int max_height = 0; max_height < 21; max_height++) {
         mutablePos.set(pos).move(Direction.UP, max_height).move(direction, -1);
         if (!BLACKSTONE.test(level.getBlockState(mutablePos), level, mutablePos)) {
            return max_height;
         }

         mutablePos.set(pos).move(Direction.UP, max_height).move(direction, width);
         if (!BLACKSTONE.test(level.getBlockState(mutablePos), level, mutablePos)) {
            return max_height;
         }

         for (int j = 0; j < width; j++) {
            mutablePos.set(pos).move(Direction.UP, max_height).move(direction, j);
            BlockState blockstate = level.getBlockState(mutablePos);
            if (!isEmpty(blockstate)) {
               return max_height;
            }

            // Portal blocks count as empty here but are added to the counter, so isComplete can
            // compare it with width times height. Portal cells earlier in a row that then fails
            // are counted too.
            if (blockstate.is(ModBlocks.PORTAL)) {
               mutableInt.increment();
            }
         }
      }

      return 21;
   }

   private PortalShape(Direction.Axis axis, int numPortalBlocks, Direction rightDir, BlockPos bottomLeft, int width, int height) {
      this.axis = axis;
      this.numPortalBlocks = numPortalBlocks;
      this.rightDir = rightDir;
      this.bottomLeft = bottomLeft;
      this.width = width;
      this.height = height;
   }

   /**
    * Never returns null. A shape with no frame found gets width and height 0, and isValid then
    * rejects it.
    */
   public static PortalShape createPortalShape(BlockGetter level, BlockPos pos, Direction.Axis axis) {
      Direction direction = axis == Direction.Axis.X ? Direction.WEST : Direction.SOUTH;
      BlockPos blockpos = findColumnBottom(level, direction, pos);
      if (blockpos == null) {
         return new PortalShape(axis, 0, direction, pos, 0, 0);
      } else {
         int i = calculateWidth(level, blockpos, direction);
         if (i == 0) {
            return new PortalShape(axis, 0, direction, blockpos, 0, 0);
         } else {
            MutableInt mutableint = new MutableInt();
            int j = calculateHeight(level, blockpos, direction, i, mutableint);
            return new PortalShape(axis, mutableint.getValue(), direction, blockpos, i, j);
         }
      }
   }

   public static Optional<PortalShape> findPortalShape(LevelAccessor level, BlockPos pos, Predicate<PortalShape> predicate, Direction.Axis axis) {
      // Optional.of is safe because createPortalShape never returns null; the filter alone
      // decides. If the given axis fails, the perpendicular axis is tried once.
      Optional<PortalShape> optional = Optional.of(createPortalShape(level, pos, axis)).filter(predicate);
      if (optional.isPresent()) {
         return optional;
      } else {
         Direction.Axis otherAxis = axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
         return Optional.of(createPortalShape(level, pos, otherAxis)).filter(predicate);
      }
   }

   /**
    * Only entities at most 4 wide and 4 tall are moved. The search is centred half the entity's
    * height above the spawn point, and a free position found there is shifted back down by the
    * same half height. Otherwise the input position is returned unchanged.
    */
   public static Vec3 findSafeSpawnPosition(Vec3 spawnPosition, ServerLevel level, Entity entity, EntityDimensions dimensions) {
      if (dimensions.width() <= 4.0F
              && dimensions.height() <= 4.0F) {
         double d0 = dimensions.height() / 2.0;
            Vec3 vec3 = spawnPosition.add(0, d0, 0);
            // The collision box is centred on vec3 with the entity's width on both horizontal
            // axes. It is extended one block upward and grown by 1.0E-6 on every side.
            VoxelShape voxelshape = Shapes.create(
                    AABB.ofSize(vec3, dimensions.width(), Double.longBitsToDouble(0x8762f894ddf23bcfL ^ 0x8762f894ddf23bcfL), dimensions.width())
                            .expandTowards(0, 1, 0)
                            .inflate(1.0E-6)
            );
            Optional<Vec3> optional = level.findFreePosition(entity, voxelshape, vec3, dimensions.width(), dimensions.height(), dimensions.width());
            Optional<Vec3> optional1 = optional.map(pos -> pos.subtract(0, d0, 0));
            return optional1.orElse(spawnPosition);
      } else {
         return spawnPosition;
      }
   }

   /**
    * Returns a horizontal fraction across the portal, a vertical fraction up it and the offset
    * perpendicular to its plane. d0 and d1 are the spare room after the entity's width and height.
    * Without spare horizontal room the entity is centred (0.5), and without spare vertical room it
    * sits at the bottom (0.0).
    */
   public static Vec3 getRelativePosition(BlockUtil.FoundRectangle portalRect, Direction.Axis axis, Vec3 pos, EntityDimensions dimensions) {
      double d0 = (double)portalRect.axis1Size - (double)dimensions.width();
      double d1 = (double)portalRect.axis2Size - (double)dimensions.height();
      BlockPos blockpos = portalRect.minCorner;
      double d4;
      if (d0 > Double.longBitsToDouble(0xd6e2efbb5071a35bL ^ 0xd6e2efbb5071a35bL)) {
         double d2 = (double)blockpos.get(axis) + dimensions.width() / Double.longBitsToDouble(0x884b46aa8b925d07L ^ 0xc84b46aa8b925d07L);
         d4 = Mth.clamp(Mth.inverseLerp(pos.get(axis) - d2, Double.longBitsToDouble(0x6eced3393711c837L ^ 0x6eced3393711c837L), d0), Double.longBitsToDouble(0x1b74e431890d1848L ^ 0x1b74e431890d1848L), 1.0);
      } else {
         d4 = (double)0.5F;
      }

      double d3;
      if (d1 > Double.longBitsToDouble(0x12fadd81f620367cL ^ 0x12fadd81f620367cL)) {
         Direction.Axis verticalAxis = Direction.Axis.Y;
         d3 = Mth.clamp(Mth.inverseLerp(pos.get(verticalAxis) - (double)blockpos.get(verticalAxis), Double.longBitsToDouble(0x2d04aa3d01f76054L ^ 0x2d04aa3d01f76054L), d1), Double.longBitsToDouble(0xc66e06ec5b5fec87L ^ 0xc66e06ec5b5fec87L), 1.0);
      } else {
         d3 = 0.0;
      }

      Direction.Axis otherAxis = axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
      // The offset from the centre of the portal's block layer; for example, a minCorner
      // coordinate of 10 and a position of 10.8 give 0.3.
      double d5 = pos.get(otherAxis) - ((double)blockpos.get(otherAxis) + 0.5);
      return new Vec3(d4, d3, d5);
   }

   /**
    * Both dimensions must be inside the same bounds that calculateWidth and calculateHeight
    * enforce.
    */
   public boolean isValid() {
      return this.width >= 2 && this.width <= 21 && this.height >= 3 && this.height <= 21;
   }

   public void createPortalBlocks(LevelAccessor level) {
      // Portal blocks take the shape's axis, so they line up with the plane of the frame.
      BlockState blockstate = ModBlocks.PORTAL.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_AXIS, this.axis);
      // Fills width times height cells from bottomLeft. Flag 18 combines the client-update bit (2)
      // with the known-shape bit (16), so neighbour shape updates are skipped while the opening is
      // filled.
      BlockPos.betweenClosed(this.bottomLeft, this.bottomLeft.relative(Direction.UP, this.height - 1).relative(this.rightDir, this.width - 1))
         .forEach(pos -> level.setBlock(pos, blockstate, 18));
   }
}
