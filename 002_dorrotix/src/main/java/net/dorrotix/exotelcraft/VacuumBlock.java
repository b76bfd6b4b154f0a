/*
 * An invisible air block that checks whether the space around it is closed, on ticks scheduled
 * from onPlace, neighborChanged and updateShape. tick runs checkAirTightness, which flood-fills
 * from the block through sturdy-faced boundaries. Off the moon, the vacuum turns back into air. On
 * the moon, a small closed space is filled with vacuum, while a fill that hits its 128-position
 * cap clears vacuum instead. A per-thread guard flag is set while the moon branch places or clears
 * blocks. While that flag is true, any check on the same thread does nothing.
 */
package net.dorrotix.exotelcraft;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

public class VacuumBlock extends AirBlock {

    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    /**
     * Starts false on every thread; set only around the moon branch's block changes and reset on
     * both normal and failing exits.
     */
    private static final ThreadLocal<Boolean> airTightnessGuard = ThreadLocal.withInitial(() -> (int) ((long) -359215796 ^ -359215796) != 0);

    private static final int searchLimit = 2;

    private static final Direction[] DIRECTIONS = Direction.values();
    public static final int MAX_HEIGHT = 128;

    public VacuumBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, Orientation orientation, boolean b) {
        super.neighborChanged(state, level, pos, block, orientation, b);
        // Re-checks 2 ticks after any neighbour change, the same delay used by onPlace and
        // updateShape.
        level.scheduleTick(pos, this, (int) ((long) -1162725012 ^ -1162725010));
    }

    private void checkAirTightness(ServerLevel level, BlockPos pos) {
        if (!airTightnessGuard.get()) {
            // With ruinEntry disabled, the vacuum just reverts to plain air, sending updates to
            // clients only.
            if (!ModRegistry.ruinEntry.isEnabled()) {
                if (level.getBlockState(pos).is(this)) {
                    level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }
            } else {
                // Flood fill from pos; the predicate decides which positions other than pos are
                // accepted and expanded.
                Function<Predicate<BlockState>, Set<BlockPos>> floodFill = (blockCondition) -> {
                    Set<BlockPos> reachableVacuumBlocks = new HashSet<>();
                    // Limited to 128 steps deep and 128 positions in all; the size >= 128 test
                    // below treats a fill that reaches this cap as large.
                    BlockPos.breadthFirstTraversal(pos, 128, 128, (current, neighbours) -> {
                        BlockState state = level.getBlockState(current);
                        for (Direction direction : DIRECTIONS) {
                            // The fill spreads in a direction only when the current state reports
                            // that face sturdy and the neighbour's state reports the opposite face
                            // sturdy.
                            if (((SturdyFaceChecker) state).isSturdyFace(level, current, direction)) {
                                BlockPos neighbour = current.relative(direction);
                                BlockState neighbourState = level.getBlockState(neighbour);
                                if (((SturdyFaceChecker) neighbourState).isSturdyFace(level, current, direction.getOpposite())) {
                                    neighbours.accept(current.relative(direction));
                                }

                            }
                        }
                    }, currentPos -> {
                        // pos is always accepted, so the result holds at least pos; other
                        // positions enter only if the predicate accepts their state, and skipped
                        // ones are not expanded further.
                        if (currentPos.equals(pos)) {
                            reachableVacuumBlocks.add(currentPos);
                            return BlockPos.TraversalNodeStatus.ACCEPT;
                        } else {
                            BlockState currentState = level.getBlockState(currentPos);
                            if (blockCondition.test(currentState)) {
                                reachableVacuumBlocks.add(currentPos);
                                return BlockPos.TraversalNodeStatus.ACCEPT;
                            }
                        }
                        return BlockPos.TraversalNodeStatus.SKIP;
                    });
                    return reachableVacuumBlocks;
                };
                // First pass: pos plus connected positions whose state is not vacuum.
                Set<BlockPos> reachableVacuumBlocks = floodFill.apply(s -> !s.is(this));
                // Off the moon, only pos can still be vacuum in this set, so only it reverts to
                // air; the sound and cloud particle play at every reached position.
                if (!((GridDimension) level).isMoon()) {
                    reachableVacuumBlocks.forEach(
                            blockPos -> {
                                if (level.getBlockState(blockPos).is(this)) {
                                    level.setBlock(blockPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                                }
                                level.playSound((Player) null, blockPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.1F, 1.5F + 0.5F * level.random.nextFloat());
                                level.sendParticles(ParticleTypes.CLOUD, blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5, 1, 0.25, 0.25, 0.25, 1.0);
                            });
                } else {
                    int size = reachableVacuumBlocks.size();
                    // A size of 1 means only pos was reached, and nothing changes.
                    if (size != 1) {
                        try {
                            // Set before any block changes, so any check reached on this thread
                            // during them returns at once.
                            airTightnessGuard.set(true);
                            if (size >= 128) {
                                // The fill hit its cap: a second fill accepting every state also
                                // reaches vacuum positions, and each one becomes air with effects.
                                floodFill.apply(s -> true).forEach(blockPos -> {
                                    if (level.getBlockState(blockPos).is(this))
                                        level.setBlock(blockPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                                    level.playSound((Player) null, blockPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.1F, 1.5F + 0.5F * level.random.nextFloat());
                                    level.sendParticles(ParticleTypes.CLOUD, blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5, 1, 0.25, 0.25, 0.25, 1.0);
                                });
                            } else if (size > 1) {
                                // Counts placements; effects play at a visited position only once
                                // more than 2 have been placed. For example, after three
                                // conversions, every later position gets the sound and particle,
                                // air or not. HashSet iteration order decides which positions
                                // those are.
                                AtomicInteger blocksPlaced = new AtomicInteger(0);
                                reachableVacuumBlocks.forEach(blockPos -> {
                                    if (blocksPlaced.get() > 2) {
                                        level.playSound((Player) null, blockPos, SoundEvents.PUFFER_FISH_BLOW_OUT, SoundSource.BLOCKS, 0.2F, 1.5F + 0.5F * level.random.nextFloat());
                                        level.sendParticles(ParticleTypes.CLOUD, blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5, 1, 0.25, 0.25, 0.25, 0.0);
                                    }
                                    BlockState blockState = level.getBlockState(blockPos);
                                    // Only air that is not already vacuum is converted and
                                    // counted.
                                    if (blockState.isAir() && !blockState.is(this)) {
                                        blocksPlaced.incrementAndGet();
                                        level.setBlock(blockPos, defaultBlockState(), Block.UPDATE_ALL);
                                    }
                                });
                            }
                        } catch (Throwable t) {
                            // Resets the flag before rethrowing, so a failure does not leave this
                            // thread's checks disabled.
                            airTightnessGuard.set((-1256289888 ^ -1256289888) != 0);
                            throw t;
                        }
                        airTightnessGuard.set(false);
                    }
                }
            }
        }
    }

    @Override
    public BlockState updateShape(BlockState state, LevelReader world, ScheduledTickAccess tickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Schedules a check only on the server, and only when the neighbour reports its face
        // toward this block as sturdy.
        if (world instanceof ServerLevel level)
            if (((SturdyFaceChecker) neighborState).isSturdyFace(level, neighborPos, direction.getOpposite()))
                level.scheduleTick(pos, this, 2);
        return super.updateShape(state, world, tickAccess, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource r) {
        checkAirTightness(level, pos);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Skipped when the old state was already this block, so vacuum-to-vacuum changes do not
        // schedule another check.
        if (!oldState.is(state.getBlock())) {
            level.scheduleTick(pos, this, 2);
        }
    }
}
