/*
 * Implements a two-way pointed dripstone block: pieces either hang from a ceiling or stand on a
 * floor, and each records its pointing direction, a thickness stage and whether it holds water.
 * Placement and vertical neighbor updates recompute thickness from the pieces directly ahead and
 * behind, so a column reads base, middle, frustum and tip outward from its anchor, or becomes
 * merged tips where two columns meet. When a piece loses the neighbor that supports it, a block
 * tick is scheduled; that tick breaks an upward piece or turns a hanging column into falling
 * entities. Random ticks drive drips and, rarely, growth, and client animation ticks spawn drip
 * particles based on the fluid above the block a column hangs from. The static helpers share one
 * vertical scan, findTipInDirection, which steps through matching blocks until a stop test
 * matches.
 */
package net.dorrotix.exotelcraft;

import com.google.common.annotations.VisibleForTesting;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SpeleothemThickness;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

/**
 * Waterloggable and Fallable; the Fallable hooks onBrokenAfterFall and getEntitySelector apply to
 * the falling entities that dropStalactite creates.
 */
public class PointedDripstoneBlock2 extends Block implements SimpleWaterloggedBlock, Fallable {
    /**
     * UP means a stalagmite resting on the block below; DOWN means a stalactite hanging from the
     * block above, as isSupported checks the side opposite this value.
     */
    public static final EnumProperty<Direction> verticalDirection = BlockStateProperties.VERTICAL_DIRECTION;
    /**
     * Stage of the piece within its column, recomputed by calculateThickness on placement and on
     * vertical neighbor updates.
     */
    public static final EnumProperty<SpeleothemThickness> thickness = BlockStateProperties.SPELEOTHEM_THICKNESS;
    /**
     * Assigned in the static block at the end of the class; true when the piece holds
     * ModFluids.waterSource.
     */
    public static final BooleanProperty waterlogged;
    private static final int stalactiteSearchRange = 11;
    private static final int growthDelayTicks = 2;
    private static final float minDripChance = 0.02F;
    private static final float maxDripChance = 0.12F;
    private static final int dripSearchRange = 11;
    private static final float waterDripChance = 0.17578125F;
    private static final float lavaDripChance = 0.05859375F;
    private static final double minProjectileSpeed = 0.6;
    private static final float damagePerBlock = 1.0F;
    private static final int fallHurtTicks = 40;
    private static final int maxFallDamage = 6;
    private static final float fallDamageMultiplier = 2.0F;
    private static final int downwardTickDelay = 2;
    private static final float dripAmountScale = 5.0F;
    private static final float randomTickChance = 0.011377778F;
    private static final int growSearchRange = 7;
    private static final int maxGrowthSteps = 10;
    private static final float fluidSurfaceOffset = 0.6875F;
    /**
     * Built in the static block in sixteenths of a block; getShape picks one by thickness and
     * direction.
     */
    private static final VoxelShape fullShape;
    private static final VoxelShape upTipShape;
    private static final VoxelShape downTipShape;
    private static final VoxelShape frustumShape;
    private static final VoxelShape middleShape;
    private static final VoxelShape baseShape;
    private static final float maxHorizontalOffset = 0.125F;
    /**
     * Central 4 by 4 pillar that canBeReplaced tests against to tell whether a block would stop a
     * falling drip.
     */
    private static final VoxelShape fluidCheckShape;


    public PointedDripstoneBlock2(BlockBehaviour.Properties properties) {
        super(properties);
        // The default is a dry upward tip; getStateForPlacement replaces all three values.
        this.registerDefaultState(this.stateDefinition.any().setValue(verticalDirection, Direction.UP).setValue(thickness, SpeleothemThickness.TIP).setValue(waterlogged, Boolean.FALSE));
    }

    /**
     * All three properties must be registered here before the constructor's registerDefaultState
     * can set them.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(verticalDirection, thickness, waterlogged);
    }

    /**
     * Survival depends only on support from the side the piece points away from.
     */
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return isSupported(level, pos, (Direction)state.getValue(verticalDirection));
    }

    @Override
    public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess, BlockPos pos, Direction side, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        BlockState blockstate1;
        // A waterlogged piece schedules a tick for its water on every neighbor update so the fluid
        // can keep spreading.
        if ((Boolean)state.getValue(waterlogged)) {
            FlowingFluid flowingfluid = ModFluids.waterSource;
            tickAccess.scheduleTick(pos, (Fluid)flowingfluid, flowingfluid.getTickDelay(level));
        }

        // Only the pieces above and below affect support and thickness, so horizontal updates
        // return the state unchanged.
        if (side == Direction.UP || side == Direction.DOWN) {
            Direction direction;
            if ((direction = state.getValue(verticalDirection)) == Direction.DOWN) {
                // A stalactite with a block tick already pending is about to fall, so its state is
                // left as it is until that tick runs.
                if (tickAccess.getBlockTicks().hasScheduledTick(pos, this)) {
                    return state;
                }
            }

            // Only the loss of the supporting neighbor triggers removal: stalactites wait 2 ticks
            // before dropStalactite runs, and stalagmites wait 1 tick before tick breaks them.
            if (side == direction.getOpposite() && !this.canSurvive(state, level, pos)) {
                if (direction == Direction.DOWN) {
                    tickAccess.scheduleTick(pos, (Block)this, 2);
                } else {
                    tickAccess.scheduleTick(pos, (Block)this, 1);
                }

                return state;
            } else {
                // An already merged piece asks calculateThickness to keep merging, so the merge
                // survives unrelated updates while the opposing tip remains.
                boolean flag = state.getValue(thickness) == SpeleothemThickness.TIP_MERGE;
                SpeleothemThickness speleothemthickness = calculateThickness(level, pos, direction, flag);
                blockstate1 = (BlockState)state.setValue(thickness, speleothemthickness);
                return blockstate1;
            }
        } else {
            return state;
        }
    }

    public void onProjectileHit(Level level, BlockState state, BlockHitResult hitResult, Projectile projectile) {
        BlockPos blockpos = hitResult.getBlockPos();
        if (level instanceof ServerLevel) {
            ServerLevel serverlevel = (ServerLevel)level;
            // The block breaks, dropping as an item, only when hit server-side by a thrown trident
            // moving faster than 0.6 blocks per tick that may interact at that position.
            if (projectile.mayInteract(serverlevel, blockpos) && projectile instanceof ThrownTrident && projectile.getDeltaMovement().length() > 0.6) {
                level.destroyBlock(blockpos, true);
            }

        }
    }

    @Override
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        // Landing on an upward TIP counts the fall as two blocks longer and doubles the damage,
        // using the stalagmite damage source; for example, a 3-block fall is passed as 5 with
        // multiplier 2.
        if (state.getValue(verticalDirection) == Direction.UP && state.getValue(thickness) == SpeleothemThickness.TIP) {
            entity.causeFallDamage(fallDistance + 2.0, 2.0F, level.damageSources().stalagmite());
        } else {
            super.fallOn(level, state, pos, entity, fallDistance);
        }

    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Only a dry downward piece whose thickness is exactly TIP shows particles.
        if (isTip(state)) {
            float f = random.nextFloat();
            // With f uniform in [0,1), about 12% of animation ticks continue; of those, f below
            // 0.02 spawns a drip even from a source with no fluid, otherwise the source must hold
            // water or lava.
            if (!(f > 0.12F)) {
                getDripFluidOptional(level, pos, state).filter((fluid) -> {
                    return f < 0.02F || isDrippableFluid(fluid);
                }).ifPresent((fluid) -> {
                    spawnDripParticle(level, pos, state, fluid);
                });
            }
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // An unsupported stalagmite breaks with drops; every other piece goes to dropStalactite,
        // which does nothing unless the piece points down.
        if (isPointingUp(state) && !canSurvive(state, level, pos)) {
            level.destroyBlock(pos, true);
        } else {
            dropStalactite(state, level, pos);
        }

    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Every random tick tries a drip with a fresh roll; growth needs a separate roll below
        // about 1.14% and a piece that is the top of a hanging column.
        tryDrip(state, level, pos, random.nextFloat());
        if (random.nextFloat() < 0.011377778F && canDripFrom(state, level, pos)) {
            tryGrow(state, level, pos, random);
        }

    }

    @VisibleForTesting
    public static void tryDrip(BlockState state, ServerLevel level, BlockPos pos, float randomChance) {
        // Passes when randomChance is at most 0.17578125, the larger of the two fluid chances; for
        // example, 0.1 passes here and then succeeds for water but not for lava.
        if (!(randomChance > 0.17578125F) || !(randomChance > 0.05859375F)) {
            if (canDripFrom(state, level, pos)) {
                Fluid fluid = getDripFluid(level, pos);
                float f;
                // Water uses the higher chance and lava the lower; any other fluid, including
                // none, ends the attempt.
                if (fluid == ModFluids.waterSource) {
                    f = 0.17578125F;
                } else {
                    if (fluid != Fluids.LAVA) {
                        return;
                    }

                    f = 0.05859375F;
                }

                if (!(randomChance >= f)) {
                    // Walks from the top of the column down to its tip, at most 10 steps.
                    BlockPos blockpos = findDripstoneTip(state, level, pos, 11, false);
                    if (blockpos != null) {
                        BlockPos blockpos1 = findFluidDropPos(level, blockpos, fluid);
                        if (blockpos1 != null) {
                            level.levelEvent(1504, blockpos, 0);
                            // The delay grows with fall height: a tip at y 70 over a drop position
                            // at y 64 gives 50 + 6 = 56 ticks, scheduled for whatever block sits
                            // at the drop position.
                            int i = blockpos.getY() - blockpos1.getY();
                            int j = 50 + i;
                            BlockState blockstate1;
                            level.scheduleTick((BlockPos)blockpos1, (Block)((BlockState)(blockstate1 = level.getBlockState(blockpos1))).getBlock(), j);
                        }
                    }
                }
            }
        }
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        LevelAccessor levelaccessor = context.getLevel();
        BlockPos blockpos = context.getClickedPos();
        Direction direction1;
        // Prefers the direction opposite to where the player looks vertically, so looking down
        // gives UP; if that side has no support the opposite is tried, and with neither side
        // supported the placement is refused.
        if ((direction1 = getPlacementDirection(levelaccessor, blockpos, context.getNearestLookingVerticalDirection().getOpposite())) == null) {
            return null;
        } else {
            // Sneaking keeps an opposing tip unmerged; a normal placement merges with it.
            boolean flag = !context.isSecondaryUseActive();
            SpeleothemThickness speleothemthickness = calculateThickness(levelaccessor, blockpos, direction1, flag);
            // Waterlogged only when the fluid already at the position is of type
            // ModFluids.waterSource.
            return speleothemthickness == null ? null : (BlockState)((BlockState)((BlockState)this.defaultBlockState().setValue(verticalDirection, direction1)).setValue(thickness, speleothemthickness)).setValue(waterlogged, levelaccessor.getFluidState(blockpos).getType() == ModFluids.waterSource);
        }
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // Waterlogged pieces report the default state of ModFluids.waterSource.
        return (Boolean)state.getValue(waterlogged) ? ModFluids.waterSource.defaultFluidState() : super.getFluidState(state);
    }

    public VoxelShape getOcclusionShape(BlockState state) {
        // An empty occlusion shape means neighboring faces are never hidden behind this thin
        // block.
        return Shapes.empty();
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        SpeleothemThickness speleothemthickness;
        VoxelShape voxelshape;
        // TIP_MERGE uses the full-height narrow column; the other stages pick a box by thickness,
        // and TIP also by direction.
        if ((speleothemthickness = (SpeleothemThickness)state.getValue(thickness)) == SpeleothemThickness.TIP_MERGE) {
            voxelshape = fullShape;
        } else if (speleothemthickness == SpeleothemThickness.TIP) {
            if (state.getValue(verticalDirection) == Direction.DOWN) {
                voxelshape = downTipShape;
            } else {
                voxelshape = upTipShape;
            }
        } else if (speleothemthickness == SpeleothemThickness.FRUSTUM) {
            voxelshape = frustumShape;
        } else if (speleothemthickness == SpeleothemThickness.MIDDLE) {
            voxelshape = middleShape;
        } else {
            voxelshape = baseShape;
        }

        // The box moves only sideways by the state's offset, which getMaxHorizontalOffset limits
        // to 0.125; y stays 0 so the piece still meets its neighbors.
        Vec3 vec3 = state.getOffset(pos);
        return voxelshape.move(vec3.x, (double)0.0F, vec3.z);
    }

    public boolean isCollisionShapeFullBlock(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    public float getMaxHorizontalOffset() {
        return 0.125F;
    }

    public void onBrokenAfterFall(Level level, BlockPos pos, FallingBlockEntity fallingBlock) {
        // A silent falling block skips the break effect.
        if (!fallingBlock.isSilent()) {
            level.levelEvent(1045, pos, 0);
        }

    }

    public Predicate<Entity> getEntitySelector() {
        // Falling pieces hurt only living entities that are still alive and not in creative or
        // spectator mode.
        return EntitySelector.NO_CREATIVE_OR_SPECTATOR.and(EntitySelector.LIVING_ENTITY_STILL_ALIVE);
    }

    /**
     * Walks down a hanging column from pos and turns each downward piece into a falling entity;
     * the walk ends at the first piece not pointing down, or just after the tip or merged tip,
     * which is the only entity set to hurt what it lands on.
     */
    private static void dropStalactite(BlockState state, ServerLevel level, BlockPos pos) {
        BlockPos.MutableBlockPos mutablePos = pos.mutable();

        while(isPointingDown(state)) {
            FallingBlockEntity fallingblockentity = FallingBlockEntity.fall(level, mutablePos, state);
            if (isTipOrMerge(state, true)) {
                int i = Math.max(1 + pos.getY() - mutablePos.getY(), 6);
                float f = 1.0F;
                fallingblockentity.setHurtsEntities(f * (float)i, 40);
                break;
            }

            // Re-reading the state lets the loop condition test the next piece below; air or any
            // other block ends the walk.
            mutablePos.move(Direction.DOWN);
            state = level.getBlockState(mutablePos);
        }

    }

    @VisibleForTesting
    public static void tryGrow(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState blockstate1;
        // Growth needs a dripstone block directly above pos and a water block above that;
        // randomTick has already checked that pos is the top of a hanging column.
        if (isPointedBase(level.getBlockState(pos.above(1)), level.getBlockState(pos.above(2)))) {
            BlockPos blockpos = findDripstoneTip(state, level, pos, 7, false);
            // The tip found must be a dry downward TIP whose cell ahead is air or an opposing tip.
            if (blockpos != null && isTip(blockstate1 = level.getBlockState(blockpos)) && canGrowFrom(blockstate1, level, blockpos)) {
                // Even odds of lengthening the stalactite itself or growing a stalagmite beneath
                // it.
                if (random.nextBoolean()) {
                    growTip(level, blockpos, Direction.DOWN);
                } else {
                    growStalagmiteUp(level, blockpos);
                }

            }
        }
    }

    private static void growStalagmiteUp(ServerLevel level, BlockPos pos) {
        BlockPos.MutableBlockPos mutablePos = pos.mutable();

        // Scans at most 10 blocks below the tip for a place to grow upward.
        for(int i = 0; i < 10; ++i) {
            mutablePos.move(Direction.DOWN);
            BlockState blockstate = level.getBlockState(mutablePos);
            // Any fluid in the path stops growth.
            if (!blockstate.getFluidState().isEmpty()) {
                return;
            }

            // An existing upward tip that can grow is extended by one block.
            if (isPointingTowards(blockstate, Direction.UP) && canGrowFrom(blockstate, level, mutablePos)) {
                growTip(level, mutablePos, Direction.UP);
                return;
            }

            // Otherwise, a cell with support beneath and no water below it gets a new upward tip,
            // because growTip from the block below targets this same cell.
            if (isSupported(level, mutablePos, Direction.UP) && !level.isWaterAt(mutablePos.below())) {
                growTip(level, mutablePos.below(), Direction.UP);
                return;
            }

            // A block that would stop a drip also ends the scan.
            if (!canBeReplaced(level, mutablePos, blockstate)) {
                return;
            }
        }

    }

    private static void growTip(ServerLevel level, BlockPos pos, Direction direction) {
        BlockPos blockpos = pos.relative(direction);
        BlockState blockstate;
        // An opposing tip in the target cell merges the two; an air or water block gets a fresh
        // TIP; anything else leaves the world unchanged.
        if (isPointingTowards(blockstate = level.getBlockState(blockpos), direction.getOpposite())) {
            mergeTips(blockstate, level, blockpos);
        } else if (blockstate.isAir() || blockstate.is(ModBlocks.WATER)) {
            placeTip(level, blockpos, direction, SpeleothemThickness.TIP);
        }

    }

    private static void placeTip(LevelAccessor level, BlockPos pos, Direction direction, SpeleothemThickness tipThickness) {
        // Always places ModBlocks.POINTED_DRIPSTONE, waterlogged when the fluid already there is
        // ModFluids.waterSource; UPDATE_ALL notifies neighbors and clients.
        level.setBlock(pos, (BlockState)((BlockState)((BlockState)ModBlocks.POINTED_DRIPSTONE.defaultBlockState().setValue(verticalDirection, direction)).setValue(thickness, tipThickness)).setValue(waterlogged, level.getFluidState(pos).getType() == ModFluids.waterSource), Block.UPDATE_ALL);
    }

    private static void mergeTips(BlockState state, LevelAccessor level, BlockPos pos) {
        BlockPos pos1;
        BlockPos pos2;
        // Whichever of the two pieces is passed in, pos1 becomes the lower, upward piece and pos2
        // the upper, downward piece.
        if (state.getValue(verticalDirection) == Direction.UP) {
            pos1 = pos;
            pos2 = pos.above();
        } else {
            pos2 = pos;
            pos1 = pos.below();
        }

        // Both pieces are rewritten as TIP_MERGE.
        placeTip(level, pos2, Direction.DOWN, SpeleothemThickness.TIP_MERGE);
        placeTip(level, pos1, Direction.UP, SpeleothemThickness.TIP_MERGE);
    }

    public static void maybeSpawnDrip(Level level, BlockPos pos, BlockState state) {
        // Unlike animateTick, there is no roll and no fluid filter: any source found shows a
        // particle, and a source with no fluid is resolved by getEffectiveFluid.
        getDripFluidOptional(level, pos, state).ifPresent((fluid) -> {
            spawnDripParticle(level, pos, state, fluid);
        });
    }

    private static void spawnDripParticle(Level level, BlockPos pos, BlockState state, Fluid fluid) {
        Vec3 vec3 = state.getOffset(pos);
        double d0 = 0.5 + vec3.x;
        // The particle starts 0.25 above the block's bottom: 1 - 0.6875 - 0.0625.
        double d1 = (double)1.0F - 0.6875 - 0.0625;
        double d2 = 0.5 + vec3.z;
        level.addParticle(getEffectiveFluid(level, fluid, pos).is(FluidTags.LAVA) ? ParticleTypes.DRIPPING_DRIPSTONE_LAVA : ParticleTypes.DRIPPING_DRIPSTONE_WATER, (double)pos.getX() + d0, (double)pos.getY() + d1, (double)pos.getZ() + d2, (double)0.0F, (double)0.0F, (double)0.0F);
    }

    private static @Nullable BlockPos findDripstoneTip(BlockState state, LevelAccessor level, BlockPos pos, int maxSearch, boolean includeMerge) {
        // A piece that is already a tip, or a merged tip when includeMerge is set, is its own
        // answer.
        if (isTipOrMerge(state, includeMerge)) {
            return pos;
        } else {
            // state must carry verticalDirection, because getValue on a missing property throws;
            // the scan follows that direction through pieces pointing the same way and returns
            // null if the column ends without a tip or runs past maxSearch - 1 steps.
            final Direction direction = state.getValue(verticalDirection);
            BiPredicate<BlockPos, BlockState> biPredicate = new BiPredicate<BlockPos, BlockState>() {
                public boolean test(BlockPos testPos, BlockState testState) {
                    if (testState.is(ModBlocks.POINTED_DRIPSTONE)) {
                        return testState.getValue(PointedDripstoneBlock2.verticalDirection) == direction;
                    } else {
                        return false;
                    }
                }
            };
            return (BlockPos)findTipInDirection(level, pos, direction.getAxisDirection(), biPredicate, (testState) -> {
                return isTipOrMerge(testState, includeMerge);
            }, maxSearch).orElse((BlockPos) null);
        }
    }

    private static @Nullable Direction getPlacementDirection(LevelReader level, BlockPos pos, Direction preferredDirection) {
        Direction direction;
        if (isSupported(level, pos, preferredDirection)) {
            direction = preferredDirection;
        } else {
            if (!isSupported(level, pos, preferredDirection.getOpposite())) {
                return null;
            }

            direction = preferredDirection.getOpposite();
        }

        return direction;
    }

    private static SpeleothemThickness calculateThickness(LevelReader level, BlockPos pos, Direction tipDirection, boolean mergeOpposingTips) {
        // direction is the support side, opposite the tip.
        Direction direction = tipDirection.getOpposite();
        BlockState blockstate;
        // If the neighbor ahead points back at this piece, the result is a merge when merging was
        // requested or that neighbor is already merged, and otherwise a plain TIP beside it.
        if (isTipFacing(blockstate = level.getBlockState(pos.relative(tipDirection)), direction)) {
            return !mergeOpposingTips && blockstate.getValue(thickness) != SpeleothemThickness.TIP_MERGE ? SpeleothemThickness.TIP : SpeleothemThickness.TIP_MERGE;
        } else if (!isTipFacing(blockstate, tipDirection)) {
            return SpeleothemThickness.TIP;
        } else {
            SpeleothemThickness belloatthickness;
            // The piece ahead is not the tip, so this one is BASE when nothing pointing the same
            // way sits behind it and MIDDLE otherwise; for example, a four-piece stalactite reads
            // BASE, MIDDLE, FRUSTUM, TIP from the ceiling down.
            if ((belloatthickness = (SpeleothemThickness)blockstate.getValue(thickness)) != SpeleothemThickness.TIP && belloatthickness != SpeleothemThickness.TIP_MERGE) {
                BlockState blockstate1 = level.getBlockState(pos.relative(direction));
                return !isTipFacing(blockstate1, tipDirection) ? SpeleothemThickness.BASE : SpeleothemThickness.MIDDLE;
            } else {
                // The piece ahead is the tip or a merged tip, so this one is the frustum beside
                // it.
                return SpeleothemThickness.FRUSTUM;
            }
        }
    }

    public static boolean isTip(BlockState state) {
        // Only a dry downward piece whose thickness is exactly TIP qualifies; merged tips and
        // waterlogged tips do not.
        return isPointingDown(state) && state.getValue(thickness) == SpeleothemThickness.TIP && !(Boolean)state.getValue(waterlogged);
    }

    private static boolean canGrowFrom(BlockState state, ServerLevel level, BlockPos pos) {
        BlockState blockstate;
        Direction direction = state.getValue(verticalDirection);
        // The growth target is the cell in the pointing direction; it must hold no fluid and be
        // either air or a TIP pointing back, which growTip then merges.
        if (!(blockstate = level.getBlockState(pos.relative(direction))).getFluidState().isEmpty()) {
            return false;
        } else {
            return blockstate.isAir() ? true : isPointingTowards(blockstate, direction.getOpposite());
        }
    }

    private static Optional<BlockPos> findDripstoneSource(Level level, BlockPos pos, BlockState state, int maxSearch) {
        final Direction direction = state.getValue(verticalDirection);
        final BiPredicate<BlockPos, BlockState> biPredicate = new BiPredicate<BlockPos, BlockState>() {
            public boolean test(BlockPos testPos, BlockState testState) {
                if (testState.is(ModBlocks.POINTED_DRIPSTONE)) {
                    return testState.getValue(PointedDripstoneBlock2.verticalDirection) == direction;
                } else {
                    return false;
                }
            }
        };
        // Walks against the pointing direction through pieces pointing the same way and returns
        // the first other block, the one the column hangs from or stands on, at most 10 steps
        // away.
        return findTipInDirection(level, pos, direction.getOpposite().getAxisDirection(), biPredicate, (testState) -> {
            return !testState.is(ModBlocks.POINTED_DRIPSTONE);
        }, maxSearch);
    }

    private static boolean isSupported(LevelReader level, BlockPos pos, Direction direction) {
        BlockPos blockpos = pos.relative(direction.getOpposite());
        BlockState blockstate;
        // A sturdy face on the side the piece points away from supports it, and so does another
        // piece pointing the same way; for a stalactite that means the bottom face of the block
        // above.
        return (blockstate = level.getBlockState(blockpos)).isFaceSturdy(level, blockpos, direction) || isTipFacing(blockstate, direction);
    }

    private static boolean isTipOrMerge(BlockState state, boolean allowMerge) {
        // Non-dripstone states return false before getValue is reached, so any block state may be
        // passed.
        if (!state.is(ModBlocks.POINTED_DRIPSTONE)) {
            return false;
        } else {
            SpeleothemThickness belloatthickness;
            return (belloatthickness = (SpeleothemThickness)state.getValue(thickness)) == SpeleothemThickness.TIP || allowMerge && belloatthickness == SpeleothemThickness.TIP_MERGE;
        }
    }

    private static boolean isPointingTowards(BlockState state, Direction direction) {
        // Only a plain TIP counts here, never TIP_MERGE.
        return isTipOrMerge(state, false) && state.getValue(verticalDirection) == direction;
    }

    private static boolean isPointingDown(BlockState state) {
        // isTipFacing ignores thickness, so isPointingDown and isPointingUp match a piece of any
        // stage pointing that way.
        return isTipFacing(state, Direction.DOWN);
    }

    private static boolean isPointingUp(BlockState state) {
        return isTipFacing(state, Direction.UP);
    }

    private static boolean canDripFrom(BlockState state, LevelReader level, BlockPos pos) {
        // True only for the top piece of a hanging column, the one directly under the block it
        // hangs from.
        if (isPointingDown(state) && !level.getBlockState(pos.above()).is(ModBlocks.POINTED_DRIPSTONE)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPathfindable(BlockState state, PathComputationType type) {
        // Mob pathfinding never treats this block as passable.
        return false;
    }

    private static boolean isTipFacing(BlockState state, Direction direction) {
        // Despite its name, this accepts every thickness; only block type and direction are
        // checked.
        if (state.is(ModBlocks.POINTED_DRIPSTONE) && state.getValue(verticalDirection) == direction) {
            return true;
        } else {
            return false;
        }
    }

    private static @Nullable BlockPos findFluidDropPos(Level level, BlockPos pos, Fluid fluid) {
        Predicate<BlockState> predicate = (testState) -> {
            return false;
        };
        BiPredicate<BlockPos, BlockState> biPredicate = (testPos, testState) -> {
            return canBeReplaced(level, testPos, testState);
        };
        return (BlockPos)findTipInDirection(level, pos, Direction.DOWN.getAxisDirection(), biPredicate, predicate, 11).orElse((BlockPos)null);
    }

    public static @Nullable BlockPos findDripPosUp(Level level, BlockPos pos) {
        // Scans up to 10 blocks upward from pos through cells that would not stop a drip and
        // returns the first dry downward TIP, or null.
        BiPredicate<BlockPos, BlockState> biPredicate = (testPos, testState) -> {
            return canBeReplaced(level, testPos, testState);
        };
        return (BlockPos)findTipInDirection(level, pos, Direction.UP.getAxisDirection(), biPredicate, PointedDripstoneBlock2::isTip, 11).orElse((BlockPos)null);
    }

    public static Fluid getDripFluid(Level level, BlockPos pos) {
        BlockState blockstate1 = level.getBlockState(pos);
        // A source fluid other than water or lava, or no source at all, becomes Fluids.EMPTY.
        return getDripFluidOptional(level, pos, blockstate1).filter(PointedDripstoneBlock2::isDrippableFluid).orElse(Fluids.EMPTY);
    }

    private static Optional<Fluid> getDripFluidOptional(Level level, BlockPos pos, BlockState state) {
        // Only downward pieces can drip; the source search starts at pos and walks upward.
        if (!isPointingDown(state)) {
            return Optional.empty();
        } else {
            return findDripstoneSource(level, pos, state, 11).map((sourcePos) -> {
                // The fluid is read above the block the column hangs from; for a one-piece
                // stalactite that is two blocks above it.
                return level.getFluidState(sourcePos.above()).getType();
            });
        }
    }

    private static boolean isDrippableFluid(Fluid fluid) {
        // Only vanilla lava and the mod's water source count as drippable.
        return fluid == Fluids.LAVA || fluid == ModFluids.waterSource;
    }

    private static boolean isPointedBase(BlockState baseState, BlockState aboveBaseState) {
        // Called with the blocks one and two above the hanging column: it requires a dripstone
        // block beneath a water block.
        return baseState.is(ModBlocks.DRIPSTONE_BLOCK) && aboveBaseState.is(ModBlocks.WATER);
    }

    private static Fluid getEffectiveFluid(Level level, Fluid fluid, BlockPos pos) {
        boolean flag;
        if (fluid.isSame(Fluids.EMPTY)) {
            // A source with no fluid still shows a particle: lava where the environment evaporates
            // water at pos, and the mod's water elsewhere.
            flag = (Boolean)level.environmentAttributes().getValue(EnvironmentAttributes.WATER_EVAPORATES, pos);
            return flag ? Fluids.LAVA : ModFluids.waterSource;
        } else {
            return fluid;
        }
    }

    // Steps vertically until stopPredicate matches; gives up once continuePredicate fails or the build height is left.
    private static Optional<BlockPos> findTipInDirection(LevelAccessor level, BlockPos pos, Direction.AxisDirection axisDirection, BiPredicate<BlockPos, BlockState> continuePredicate, Predicate<BlockState> stopPredicate, int maxSteps) {
        // Only the vertical axis is scanned; a POSITIVE axis direction means up.
        Direction direction = Direction.get(axisDirection, Direction.Axis.Y);
        BlockPos.MutableBlockPos mutablePos = pos.mutable();

        // Starting the count at 1 gives at most maxSteps - 1 steps, so 11 covers 10 blocks.
        for(int i = 1; i < maxSteps; ++i) {
            mutablePos.move(direction);
            BlockState blockstate = level.getBlockState(mutablePos);
            // The stop test runs before the continue and build-height checks, so a matching block
            // ends the search even where continuing would fail.
            if (stopPredicate.test(blockstate)) {
                return Optional.of(mutablePos.immutable());
            }

            if (level.isOutsideBuildHeight(((BlockPos) mutablePos).getY()) || !continuePredicate.test(mutablePos, blockstate)) {
                return Optional.empty();
            }
        }

        return Optional.empty();
    }

    private static boolean canBeReplaced(BlockGetter level, BlockPos pos, BlockState state) {
        // Air always lets a drip pass, while a solid full block or any block holding fluid never
        // does; other blocks pass only if their collision shape misses the central pillar between
        // 6 and 10 on both horizontal axes.
        if (state.isAir()) {
            return true;
        } else if (state.isSolidRender()) {
            return false;
        } else if (!state.getFluidState().isEmpty()) {
            return false;
        } else {
            VoxelShape voxelshape = state.getCollisionShape(level, pos);
            return !Shapes.joinIsNotEmpty(fluidCheckShape, voxelshape, BooleanOp.AND);
        }
    }

    static {
        waterlogged = BlockStateProperties.WATERLOGGED;
        // All sizes are in sixteenths: the merged column is 6 wide at full height, tip boxes stop
        // 5 units short of the side they point to, and frustum, middle and base widen to 8, 10 and
        // 12.
        fullShape = Block.box((double)5.0F, (double)0.0F, (double)5.0F, (double)11.0F, (double)16.0F, (double)11.0F);
        upTipShape = Block.box((double)5.0F, (double)0.0F, (double)5.0F, (double)11.0F, (double)11.0F, (double)11.0F);
        downTipShape = Block.box((double)5.0F, (double)5.0F, (double)5.0F, (double)11.0F, (double)16.0F, (double)11.0F);
        frustumShape = Block.box((double)4.0F, (double)0.0F, (double)4.0F, (double)12.0F, (double)16.0F, (double)12.0F);
        middleShape = Block.box((double)3.0F, (double)0.0F, (double)3.0F, (double)13.0F, (double)16.0F, (double)13.0F);
        baseShape = Block.box((double)2.0F, (double)0.0F, (double)2.0F, (double)14.0F, (double)16.0F, (double)14.0F);
        fluidCheckShape = Block.box((double)6.0F, (double)0.0F, (double)6.0F, (double)10.0F, (double)16.0F, (double)10.0F);
    }

    @Override
    protected void entityInside(final @NotNull BlockState state, final @NotNull Level world, final @NotNull BlockPos pos, final @NotNull Entity entity, final @NotNull InsideBlockEffectApplier effectApplier, final boolean movementThisTick) {
        super.entityInside(state, world, pos, entity, effectApplier, movementThisTick);
        // The default handling runs first; the water effect is added only when the piece is
        // waterlogged.
        if (state.getValue(waterlogged)) {
            affectEntityInFluid(entity);
        }
    }

    // The water this block holds puts out burning entities inside it.
    private static void affectEntityInFluid(Entity entity) {
        entity.clearFire();
    }
}
