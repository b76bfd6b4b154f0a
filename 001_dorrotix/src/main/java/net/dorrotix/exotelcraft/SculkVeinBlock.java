/*
 * A waterloggable multi-face vein block that clings to the sides of neighbouring blocks and takes
 * part in sculk spreading. tryPlaceWithFaces sets one boolean per supported face. randomTick
 * removes faces that now touch a sculk block and clears the block once no face is left. During
 * spreading, getSignal asks trySpread to turn one connected replaceable neighbour into a sculk
 * block, which costs one unit of charge. It then re-ticks nearby veins so their faces stay
 * consistent. Two MultifaceSpreader instances, each driven by the inner VeinPlacementRule, decide
 * where new faces may go.
 */
package net.dorrotix.exotelcraft;

import java.util.Collection;
import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceSpreader;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.NotNull;

public class SculkVeinBlock extends FaceConnectingBlock implements BlockBehavior, SimpleWaterloggedBlock {
   private static final BooleanProperty waterlogged;

   /**
    * Returns the spreader built with the default spread order; spreadCharge in trySpread also uses
    * this instance.
    */
   @Override
   public MultifaceSpreader getConnectorKind() {
      return this.spreader;
   }

   /**
    * Returns the spreader limited to SpreadType.SAME_POSITION, so it can only add faces inside the
    * same block space.
    */
   public MultifaceSpreader supportsWaterlogging() {
      return this.altSpreader;
   }

   /**
    * Begins from the vein's default state (no faces) and turns on only the faces whose neighbour
    * supports them. For example, with DOWN and NORTH where only the block below is solid, just the
    * DOWN face is set. If no face qualifies, nothing is placed and false is returned.
    */
   public static boolean tryPlaceWithFaces(LevelAccessor level, BlockPos pos, BlockState state, Collection<Direction> directions) {
      boolean placed = false;
      BlockState veinState = ModBlocks2.sculkVeinBlock.defaultBlockState();
      Iterator iterator = directions.iterator();

      while(iterator.hasNext()) {
         Direction direction = (Direction)iterator.next();
         BlockPos neighborPos = pos.relative(direction);
         if (isSupportingFace(level, direction, neighborPos, level.getBlockState(neighborPos))) {
            veinState = (BlockState)veinState.setValue(getPropertyForDirection(direction), true);
            placed = true;
         }
      }

      if (!placed) {
         return false;
      } else {
         // Any fluid in the state being replaced sets waterlogged, not only water.
         if (!state.getFluidState().isEmpty()) {
            veinState = (BlockState)veinState.setValue(waterlogged, true);
         }

         level.setBlock(pos, veinState, Block.UPDATE_ALL);
         return true;
      }
   }

   @Override
   public void randomTick(LevelAccessor level, BlockState state, BlockPos pos, RandomSource random) {
      // Guards against being called with a state that is no longer a vein, as trySpread does for
      // neighbours.
      if (state.is(this)) {
          Direction[] directions;
          int length = (directions = DIRECTIONS).length;

          for(int i = 0; i < length; i++) {
              Direction direction;
            BooleanProperty property = getPropertyForDirection(direction = directions[i]);
            // A face pressed against a sculk block is redundant and is dropped.
            if ((Boolean)state.getValue(property) && level.getBlockState(pos.relative(direction)).is(ModBlocks2.sculkBlock)) {
               state = (BlockState)state.setValue(property, false);
            }
         }

         // With no face left, the block becomes air, or fluidSculkBlock if fluid is still present,
         // so no faceless vein remains.
         if (!hasAnyConnection(state)) {
            BlockState replacement = level.getFluidState(pos).isEmpty() ? Blocks.AIR.defaultBlockState() : ModBlocks2.fluidSculkBlock.defaultBlockState();
            state = replacement;
         }

         // Written back even when nothing changed, and the default randomTick then runs on the
         // resulting state, which may no longer be a vein.
         level.setBlock(pos, state, Block.UPDATE_ALL);
         BlockBehavior.super.randomTick(level, state, pos, random);
      }
   }

   @Override
   public int getSignal(SculkSpreader.SculkCursor cursor, LevelAccessor level, BlockPos pos, RandomSource random, SculkSpreader spreader, boolean canSpread) {
      if (canSpread && this.trySpread(spreader, level, cursor.getCursorPos(), random)) {
         return cursor.getCharge() - 1;
      } else {
         return random.nextInt(spreader.getGrowthAttempts()) == 0 ? Mth.floor((float)cursor.getCharge() * 0.5F) : cursor.getCharge();
      }
   }

   /**
    * Reads the state at the cursor position, not this block's state, and tries the six directions
    * in random order. The first connected face whose neighbour matches the spreader's replaceable
    * tag is converted, so at most one block changes per call.
    */
   private boolean trySpread(SculkSpreader spreader, LevelAccessor level, BlockPos pos, RandomSource random) {
       BlockState state = level.getBlockState(pos);
       TagKey replaceableTag = spreader.getReplaceableTag();
      Iterator iterator = Direction.allShuffled(random).iterator();

      while(true) {
         Direction direction;
         BlockPos targetPos;
         BlockState targetState;
         do {
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               direction = (Direction)iterator.next();
            } while(!isConnected(state, direction));

            targetPos = pos.relative(direction);
            targetState = level.getBlockState(targetPos);
         } while(!targetState.is(replaceableTag));

         BlockState sculkState = ModBlocks2.sculkBlock.defaultBlockState();
         level.setBlock(targetPos, sculkState, Block.UPDATE_ALL);
         // Lifts entities standing in the converted space so they are not left inside the new full
         // block.
         Block.pushEntitiesUp(targetState, sculkState, level, targetPos);
         level.playSound(null, targetPos, SoundEvents.SCULK_BLOCK_SPREAD, SoundSource.BLOCKS, 1.0F, 1.0F);
         // Passes the spreader's allowGrowth flag on so charge can continue outward from the new
         // sculk block.
         this.spreader.spreadCharge(sculkState, level, targetPos, spreader.isAllowGrowth());
         Direction opposite = direction.getOpposite();
          Direction[] directions;
          int length = (directions = DIRECTIONS).length;

          for(int i = 0; i < length; i++) {
              Direction neighborDirection;
            // The opposite direction points back to the source position, which is skipped. Every
            // other vein next to the new sculk is re-ticked so it drops the face that now touches
            // sculk.
            if ((neighborDirection = directions[i]) != opposite) {
               BlockPos neighborPos = targetPos.relative(neighborDirection);
                BlockState neighborState;
               if ((neighborState = level.getBlockState(neighborPos)).is(this)) {
                  this.randomTick(level, neighborState, neighborPos, random);
               }
            }
         }

         return true;
      }
   }

   /**
    * True only for a vein with at least one face whose neighbour is in the vanilla
    * SCULK_REPLACEABLE tag; this is a different tag from the spreader's, which trySpread uses.
    */
   public static boolean canSpreadFrom(LevelAccessor level, BlockState state, BlockPos pos) {
      if (state.is(ModBlocks2.sculkVeinBlock)) {
          Direction[] directions;
          int length = (directions = DIRECTIONS).length;

          for(int i = 0; i < length; i++) {
              Direction direction = directions[i];
            if (isConnected(state, direction) && level.getBlockState(pos.relative(direction)).is(BlockTags.SCULK_REPLACEABLE)) {
               return true;
            }
         }
      }

      return false;
   }

   @NotNull
@Override
   public BlockState updateShape(@NotNull BlockState state, @NotNull LevelReader level, @NotNull ScheduledTickAccess tickAccess, @NotNull BlockPos pos, @NotNull Direction direction, @NotNull BlockPos neighborPos, @NotNull BlockState neighborState, @NotNull RandomSource random) {
      // A waterlogged vein schedules a tick for its water, so the water can flow after a neighbour
      // changes.
      if ((Boolean)state.getValue(waterlogged)) {
          FlowingFluid fluid = ModFluids.waterSource;
         tickAccess.scheduleTick(pos, fluid, fluid.getTickDelay(level));
      }

      return super.updateShape(state, level, tickAccess, pos, direction, neighborPos, neighborState, random);
   }

   @Override
   protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
      // Adds waterlogged on top of the face properties; without it the setValue in the constructor
      // would fail.
      super.createBlockStateDefinition(builder);
      builder.add(new Property[]{waterlogged});
   }

   @Override
   public boolean canBeReplaced(@NotNull BlockState blockState, @NotNull BlockPlaceContext context) {
      // Anything but the vein's own item may replace it outright; with the vein item, the
      // superclass decides, for example when adding another face.
      return !context.getItemInHand().is(ModBlocks2.sculkVeinBlock.asItem()) || super.canBeReplaced(blockState, context);
   }

   @Override
   public FluidState getFluidState(BlockState state) {
      // Reports a source of the mod's water while waterlogged, which matches the tick scheduled in
      // updateShape.
      return (Boolean)state.getValue(waterlogged) ? ModFluids.waterSource.defaultFluidState() : super.getFluidState(state);
   }

   static {
      waterlogged = BlockStateProperties.WATERLOGGED;
   }

   private final MultifaceSpreader spreader;
   private final MultifaceSpreader altSpreader;

   /**
    * The default state keeps the superclass's face values and sets waterlogged to false.
    */
   public SculkVeinBlock(BlockBehaviour.Properties properties) {
      super(properties);
      this.spreader = new MultifaceSpreader(new VeinPlacementRule(MultifaceSpreader.DEFAULT_SPREAD_ORDER));
      this.altSpreader = new MultifaceSpreader(new VeinPlacementRule(MultifaceSpreader.SpreadType.SAME_POSITION));
      registerDefaultState((BlockState)defaultBlockState().setValue(waterlogged, Boolean.FALSE));
   }

   /**
    * Placement rules for the vein's spreaders: they fix the spread types and reject targets by
    * their neighbour, fluid, fire and replaceability.
    */
   final class VeinPlacementRule extends MultifaceSpreader.DefaultSpreaderConfig {
      private final MultifaceSpreader.SpreadType[] targets;

      public VeinPlacementRule(MultifaceSpreader.SpreadType... targets) {
         super(SculkVeinBlock.this);
         this.targets = targets;
      }

      @Override
      public final boolean canSpreadInto(BlockGetter level, BlockPos sourcePos, BlockPos targetPos, Direction direction, BlockState state) {
         BlockState neighborState;
         if (!(neighborState = level.getBlockState(targetPos.relative(direction))).is(ModBlocks2.sculkBlock)
               && !neighborState.is(ModBlocks2.noSpreadBlock) && !neighborState.is(Blocks.MOVING_PISTON)) {
            // A Manhattan distance of 2 means a wrap-around move, for example from (0,0,0) to
            // (1,1,0). It is refused when the block behind the source has a sturdy face in that
            // direction.
            if (sourcePos.distManhattan(targetPos) == 2) {
               BlockPos behindPos = sourcePos.relative(direction.getOpposite());
               if (level.getBlockState(behindPos).isFaceSturdy(level, behindPos, direction)) {
                  return false;
               }
            }
            FluidState fluidState;
            // Only the mod's water is allowed; any other fluid blocks spreading.
            if (!(fluidState = state.getFluidState()).isEmpty() && !fluidState.is(ModFluids.waterSource)) {
               return false;
            }
            if (state.is(BlockTags.FIRE)) {
               return false;
            }
            // Blocks that are not replaceable fall back to the superclass check before being
            // accepted.
            if (!state.canBeReplaced() && !super.canSpreadInto(level, sourcePos, targetPos, direction, state)) {
               return false;
            }
            return true;
         }
         return false;
      }

      @Override
      public final MultifaceSpreader.SpreadType[] getSpreadTypes() {
         return this.targets;
      }

      @Override
      public final boolean stateCanBeReplaced(BlockState state) {
         // Any state except another vein counts as replaceable.
         return !state.is(ModBlocks2.sculkVeinBlock);
      }
   }

   @Override
   protected void entityInside(@NotNull BlockState blockState, @NotNull Level level, @NotNull BlockPos blockPos, @NotNull Entity entity, @NotNull InsideBlockEffectApplier insideBlockEffectApplier, boolean b) {
      super.entityInside(blockState, level, blockPos, entity, insideBlockEffectApplier, b);
      // Only waterlogged veins apply the effect; dry ones leave entities as the superclass does.
      if (blockState.getValue(waterlogged)){
         this.affectEntity(entity);
      }
   }

   // The water this block holds puts out burning entities inside it (as PointedDripstoneBlock2 does).
   private void affectEntity(Entity entity) {
      entity.clearFire();
   }
}
