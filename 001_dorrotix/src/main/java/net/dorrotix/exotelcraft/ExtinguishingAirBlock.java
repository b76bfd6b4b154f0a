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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

/**
 * An invisible air-like block that spreads through or clears itself from its connected area.
 * <p>
 * Behavior:
 * - Performs a breadth-first search to find all connected nodes (through passable blocks).
 * - Outside moon levels, it removes itself from the found area with extinguishing sound and particles.
 * - In moon levels, it fills the connected air, or clears the whole region once the search limit is reached.
 * - Avoids re-entrant updates via a {@link ThreadLocal} guard.
 */
public class ExtinguishingAirBlock extends AirBlock {

    /** Prevents re-entrant updates while the block spreads or clears. */
    private static final ThreadLocal<Boolean> recursionGuard = ThreadLocal.withInitial(() -> false);

    /** Depth and count limit of a single search operation. */
    public static final int MAX_SPREAD = 128;

    /** Tick delay before the block updates. */
    private static final int TICK_DELAY = 2;

    /** All six directions for neighbor passability checks. */
    private static final Direction[] DIRECTIONS = Direction.values();

    /**
     * Constructs a new ExtinguishingAirBlock with the given properties.
     *
     * @param properties the block behavior properties
     */
    public ExtinguishingAirBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        if (!oldState.is(state.getBlock())) {
            level.scheduleTick(pos, this, TICK_DELAY);
        }

    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        extinguishArea(level, pos);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos,
                                Block neighbor, Orientation orientation, boolean movedByPiston
    ) {
        super.neighborChanged(state, level, pos, neighbor, orientation, movedByPiston);
        level.scheduleTick(pos, this, TICK_DELAY);

    }

    /**
     * Schedules an update tick when air can pass from the changed neighbor.
     * @param state current state
     * @param reader world reader
     * @param access tick scheduler
     * @param pos block position
     * @param direction neighbor direction
     * @param neighborPos neighbor position
     * @param neighborState neighbor state
     * @param random RNG
     * @return updated state
     */
    @Override
    public BlockState updateShape(BlockState state, LevelReader reader, ScheduledTickAccess access,
                                  BlockPos pos, Direction direction, BlockPos neighborPos,
                                  BlockState neighborState, RandomSource random) {
        if (reader instanceof ServerLevel level && ((SturdyFaceChecker) neighborState).isSturdyFace(
                level, neighborPos, direction.getOpposite()))
            level.scheduleTick(pos, this, TICK_DELAY);

        return super.updateShape(state, reader, access, pos, direction, neighborPos, neighborState, random);
    }

    /**
     * Performs a breadth-first search over connected positions air can pass through, then
     * either clears this block from the region or spreads it into connected air.
     *
     * @param level the server level
     * @param pos   the starting position for the search
     */
    private void extinguishArea(ServerLevel level, BlockPos pos) {
        if (recursionGuard.get().booleanValue()) return;

        if (!ModRegistry.ruinEntry.isEnabled()) {
            if (level.getBlockState(pos).is(this))
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 0x02);
            return;
        }

        Function<Predicate<BlockState>, Set<BlockPos>> finder = (blockPredicate) -> {
            Set<BlockPos> fires = new HashSet<>();
            BlockPos.breadthFirstTraversal(
                    pos,
                    MAX_SPREAD,
                    MAX_SPREAD,
                    (currentPos, neighborFinder) -> {
                        BlockState state = level.getBlockState(currentPos);
                        for (Direction direction : DIRECTIONS)
                            if (((SturdyFaceChecker)state).isSturdyFace(level, currentPos, direction) &&
                                    ((SturdyFaceChecker)level.getBlockState(currentPos.relative(direction))).isSturdyFace(level, currentPos, direction.getOpposite()))
                                neighborFinder.accept(currentPos.relative(direction));
                    },
                    (currentPos) -> {
                        if (currentPos.equals(pos)) {
                            fires.add(currentPos);
                            return BlockPos.TraversalNodeStatus.ACCEPT;
                        }
                        if (blockPredicate.test(level.getBlockState(currentPos))) {
                            fires.add(currentPos);
                            return BlockPos.TraversalNodeStatus.ACCEPT;
                        }
                        return BlockPos.TraversalNodeStatus.SKIP;
                    });
            return fires;
        };

        Set<BlockPos> searchResult = finder.apply(state -> !state.is(this));

        if (!((GridDimension) level).isMoon()){
            searchResult.forEach(nextPos -> {
                if (level.getBlockState(nextPos).is(this)) {
                    level.setBlock(nextPos, Blocks.AIR.defaultBlockState(), 0x03);
                }
                level.playSound(
                        null, nextPos, SoundEvents.FIRE_EXTINGUISH,
                        SoundSource.BLOCKS, 0.1F, 1.5F + 0.5F * level.getRandom().nextFloat());

                level.sendParticles(
                        ParticleTypes.CLOUD,
                        nextPos.getX() + 0.5,
                        nextPos.getY() + 0.5,
                        nextPos.getZ() + 0.5,
                        1, 0.25, 0.25, 0.25, 1
                );
            });


            return;
        } else {
            int size;
            if ((size = searchResult.size()) == 1) return;
            try {
                recursionGuard.set(true);

                if (size >= MAX_SPREAD) {
                    finder.apply(state -> true).forEach(nextPos -> {
                        if (level.getBlockState(nextPos).is(this)) {
                            level.setBlock(nextPos, Blocks.AIR.defaultBlockState(), 0x03);
                        }
                        level.playSound(
                                null, nextPos, SoundEvents.FIRE_EXTINGUISH,
                                SoundSource.BLOCKS, 0.1F,
                                1.5F + 0.5F * level.getRandom().nextFloat());

                        level.sendParticles(ParticleTypes.CLOUD,
                                nextPos.getX() + 0.5,
                                nextPos.getY() + 0.5,
                                nextPos.getZ() + 0.5,
                                1, 0.25, 0.25, 0.25, 1
                        );

                    });
                } else if (size > 1){
                    AtomicInteger growth = new AtomicInteger(0);
                    searchResult.forEach(nextPos -> {
                        if (growth.get() > 2) {
                            level.playSound(
                                    null, nextPos, SoundEvents.PUFFER_FISH_BLOW_OUT,
                                    SoundSource.BLOCKS, 0.2F,
                                    1.5F + 0.5F * level.getRandom().nextFloat()
                            );
                            level.sendParticles(
                                    ParticleTypes.CLOUD,
                                    nextPos.getX() + 0.5,
                                    nextPos.getY() + 0.5,
                                    nextPos.getZ() + 0.5,
                                    1, 0.25, 0.25, 0.25, 0
                            );
                        }
                        BlockState nextState;
                        if ((nextState = level.getBlockState(nextPos)).isAir() && !nextState.is(this)) {
                            growth.incrementAndGet();
                            level.setBlock(nextPos, this.defaultBlockState(), 0x03);
                        }
                    });
                }
            } finally {
                recursionGuard.set(false);
            }
        }
    }
}
