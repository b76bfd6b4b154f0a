/*
 * Defines a half-height sensor block that cycles through INACTIVE, ACTIVE and COOLDOWN phases,
 * held in its block state together with POWER and a WATERLOGGED flag tied to the mod's dark water.
 * An entity that is not a STALKER touching an INACTIVE sensor records frequency 1 in the
 * StalkSensorBlockEntity and calls activate with power 15. activate and deactivate write the new
 * state, pass a delay of 40 or 1 to m_186460_, notify neighbours and play a sound unless
 * waterlogged. m_213897_ moves ACTIVE to COOLDOWN and COOLDOWN to INACTIVE, and the block entity's
 * listener is ticked through the ticker on the side where f_46443_ is false.
 */
package net.dorrotix.better_minecraft.block.custom;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.block.entity.ModTileEntities;
import net.dorrotix.better_minecraft.block.entity.StalkSensorBlockEntity;
import net.dorrotix.better_minecraft.entity.ModEntities;
import net.dorrotix.better_minecraft.fluid.ModFluids;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.SculkSensorPhase;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StalkSensorBlock extends BaseEntityBlock implements SimpleDarkWaterloggedBlock {
    /**
     * Equals the delay that activate passes to m_186460_ after entering ACTIVE.
     */
    public static final int ACTIVE_TICKS = 40;
    /**
     * Equals the delay that deactivate passes to m_186460_ after entering COOLDOWN.
     */
    public static final int COOLDOWN_TICKS = 1;
    // Vibration frequency (1-15) reported for each game event
    public static final Object2IntMap<GameEvent> VIBRATION_FREQUENCY_FOR_EVENT = Object2IntMaps.unmodifiable(
            Util.m_137469_(
                    new Object2IntOpenHashMap<>(),
                    map -> {
                        // Util.m_137469_ fills a fresh map with these entries, and
                        // Object2IntMaps.unmodifiable then wraps it, so any later put on the field
                        // throws UnsupportedOperationException. Several events share one
                        // frequency, so a frequency alone cannot tell which event produced it.
                        map.put(GameEvent.f_157785_, 1);
                        map.put(GameEvent.f_157815_, 2);
                        map.put(GameEvent.f_157786_, 3);
                        map.put(GameEvent.f_223705_, 4);
                        map.put(GameEvent.f_157770_, 5);
                        map.put(GameEvent.f_238175_, 5);
                        map.put(GameEvent.f_157784_, 6);
                        map.put(GameEvent.f_223710_, 6);
                        map.put(GameEvent.f_157792_, 6);
                        map.put(GameEvent.f_223699_, 6);
                        map.put(GameEvent.f_157778_, 7);
                        map.put(GameEvent.f_223704_, 7);
                        map.put(GameEvent.f_157776_, 7);
                        map.put(GameEvent.f_157777_, 8);
                        map.put(GameEvent.f_157806_, 8);
                        map.put(GameEvent.f_223708_, 8);
                        map.put(GameEvent.f_223706_, 8);
                        map.put(GameEvent.f_157811_, 9);
                        map.put(GameEvent.f_157781_, 9);
                        map.put(GameEvent.f_223709_, 9);
                        map.put(GameEvent.f_157793_, 10);
                        map.put(GameEvent.f_223703_, 10);
                        map.put(GameEvent.f_157795_, 10);
                        map.put(GameEvent.f_157804_, 10);
                        map.put(GameEvent.f_157796_, 11);
                        map.put(GameEvent.f_223702_, 11);
                        map.put(GameEvent.f_157791_, 11);
                        map.put(GameEvent.f_157810_, 12);
                        map.put(GameEvent.f_157797_, 12);
                        map.put(GameEvent.f_157769_, 12);
                        map.put(GameEvent.f_223707_, 13);
                        map.put(GameEvent.f_157794_, 13);
                        map.put(GameEvent.f_157816_, 13);
                        map.put(GameEvent.f_223697_, 14);
                        map.put(GameEvent.f_157802_, 14);
                        map.put(GameEvent.f_157774_, 14);
                        map.put(GameEvent.f_157775_, 15);
                        map.put(GameEvent.f_157803_, 15);
                        map.put(GameEvent.f_223698_, 15);
                        map.put(GameEvent.f_157812_, 15);
                        map.put(GameEvent.f_157772_, 15);
                        map.put(GameEvent.f_223696_, 15);
                    }
            )
    );
    public static final EnumProperty<SculkSensorPhase> PHASE = BlockStateProperties.f_155999_;
    public static final IntegerProperty POWER = BlockStateProperties.f_61426_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Spans the full 16 by 16 footprint but only 8 of 16 units high, so the sensor fills the lower
     * half of its cell.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    /**
     * Set once per block instance and read in this class only through getListenerRange.
     */
    private final int listenerRange;

    public StalkSensorBlock(BlockBehaviour.Properties properties, int listenerRange) {
        super(properties);
        // Default state is INACTIVE, power 0 and not waterlogged. Each property set here must also
        // be registered in m_7926_.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PHASE, SculkSensorPhase.INACTIVE).m_61124_(POWER, 0).m_61124_(WATERLOGGED, false));
        this.listenerRange = listenerRange;
    }

    public int getListenerRange() {
        return this.listenerRange;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext blockPlaceContext) {
        BlockPos blockpos = blockPlaceContext.m_8083_();
        FluidState fluidstate = blockPlaceContext.m_43725_().m_6425_(blockpos);
        // WATERLOGGED is true only when the fluid already at the position is of the DARK_WATER
        // type. Other fluids leave it false.
        return this.m_49966_().m_61124_(WATERLOGGED, Boolean.valueOf(fluidstate.m_76152_() == ModFluids.DARK_WATER.get()));
    }

    public FluidState m_5888_(BlockState blockState) {
        // Reports the DARK_WATER fluid state whenever the flag is set, so the flag and the
        // reported fluid always agree.
        return blockState.m_61143_(WATERLOGGED) ? ModFluids.DARK_WATER.get().m_76145_() : super.m_5888_(blockState);
    }

    /**
     * Moves the phase forward one step per call: ACTIVE goes through deactivate to COOLDOWN,
     * COOLDOWN goes to INACTIVE, and INACTIVE is left unchanged.
     */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (getPhase(state) != SculkSensorPhase.ACTIVE) {
            if (getPhase(state) == SculkSensorPhase.COOLDOWN) {
                level.m_7731_(pos, state.m_61124_(PHASE, SculkSensorPhase.INACTIVE), 3);
            }
        } else {
            deactivate(level, pos, state);
        }
    }

    /**
     * Only an INACTIVE sensor reacts, and STALKER entities never trigger it. The super call runs
     * in every case, including when the sensor stays untouched.
     */
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (!level.m_5776_()) {
            if (canActivate(state)) {
                if (entity.m_6095_() != ModEntities.STALKER.get()) {
                    BlockEntity blockentity = level.m_7702_(pos);
                    if (blockentity instanceof StalkSensorBlockEntity) {
                        StalkSensorBlockEntity stalkSensorBlockEntity = (StalkSensorBlockEntity)blockentity;
                        // The key is the event mapped to 1, so the block entity stores frequency
                        // 1. m_6782_ then reports 1 while the sensor stays ACTIVE.
                        stalkSensorBlockEntity.setLastVibrationFrequency(
                                VIBRATION_FREQUENCY_FOR_EVENT.get(GameEvent.f_157785_)
                        );
                    }

                    activate(entity, level, pos, state, 15);
                }
            }
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (!level.m_5776_()) {
            if (!state.m_60713_(oldState.m_60734_())) {
                // Clears a leftover POWER unless m_183582_ reports this block already pending at
                // pos. The delay-1 call below then follows in either case.
                if (state.m_61143_(POWER) > 0 && !level.m_183326_().m_183582_(pos, this)) {
                    level.m_7731_(pos, state.m_61124_(POWER, 0), 18);
                }

                level.m_186460_(new BlockPos(pos), state.m_60734_(), 1);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.m_60713_(newState.m_60734_())) {
            // Only an ACTIVE sensor can be emitting power, so only removal of an ACTIVE sensor
            // notifies neighbours.
            if (getPhase(state) == SculkSensorPhase.ACTIVE) {
                updateNeighbours(level, pos);
            }

            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public BlockState m_7417_(BlockState blockState, Direction direction, BlockState neighborState, LevelAccessor levelAccessor, BlockPos pos, BlockPos neighborPos) {
        // A waterlogged sensor passes DARK_WATER with that fluid's own m_6718_ delay to m_186469_
        // whenever a neighbour changes. The returned state is still whatever super gives back.
        if (blockState.m_61143_(WATERLOGGED)) {
            levelAccessor.m_186469_(pos, ModFluids.DARK_WATER.get(), ModFluids.DARK_WATER.get().m_6718_(levelAccessor));
        }

        return super.m_7417_(blockState, direction, neighborState, levelAccessor, pos, neighborPos);
    }

    // Notifies the sensor's neighbours and those of the block below it
    private static void updateNeighbours(Level level, BlockPos pos) {
        // Both calls name STALK_SENSOR as the source, even when this method is reached from
        // another instance of this class.
        level.m_46672_(pos, ModBlocks.STALK_SENSOR.get());
        level.m_46672_(pos.m_121945_(Direction.UP.m_122424_()), ModBlocks.STALK_SENSOR.get());
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates a new block entity on each call. Its listener and its stored frequency start
        // fresh.
        return new StalkSensorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> GameEventListener m_214009_(ServerLevel level, T blockEntity) {
        // Any other block entity type gives null, which means no listener at all.
        return blockEntity instanceof StalkSensorBlockEntity ? ((StalkSensorBlockEntity)blockEntity).getListener() : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Gives no ticker where f_46443_ is true. Otherwise m_152132_ receives the requested type
        // and the STALK_SENSOR type, and the ticker it produces calls the listener's m_157898_
        // with the ticking level each time it runs.
        return !level.f_46443_
                ? m_152132_(
                type,
                ModTileEntities.STALK_SENSOR.get(),
                (tickLevel, tickPos, tickState, sensorBlockEntity) -> sensorBlockEntity.getListener()
                        .m_157898_(tickLevel)
        )
                : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape m_5940_(
            BlockState state, BlockGetter level, BlockPos pos, CollisionContext context
    ) {
        // The same shape is returned for every phase and for waterlogged states.
        return SHAPE;
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Emits the same POWER on every side. That is 15 after an entity activates the sensor, and
        // 0 after deactivate or after the reset in m_6807_.
        return state.m_61143_(POWER);
    }

    public static SculkSensorPhase getPhase(BlockState state) {
        return state.m_61143_(PHASE);
    }

    public static boolean canActivate(BlockState state) {
        // ACTIVE and COOLDOWN both return false, so a sensor cannot be retriggered until m_213897_
        // has brought it back to INACTIVE.
        return getPhase(state) == SculkSensorPhase.INACTIVE;
    }

    public static void deactivate(Level level, BlockPos pos, BlockState state) {
        // POWER drops to 0 together with the phase change, so the updateNeighbours call at the end
        // lets neighbours read the lowered power.
        level.m_7731_(pos, state.m_61124_(PHASE, SculkSensorPhase.COOLDOWN).m_61124_(POWER, 0), 3);
        level.m_186460_(pos, state.m_60734_(), 1);
        if (!state.m_61143_(WATERLOGGED)) {
            // Pitch is 0.8 plus 0.2 times the random float. For example, a float of 0.5 gives 0.9.
            // Waterlogged sensors stay silent.
            level.m_5594_(
                    (Player) null, pos, SoundEvents.f_144213_, SoundSource.BLOCKS, 1.0F, level.f_46441_.m_188501_() * 0.2F + 0.8F
            );
        }

        updateNeighbours(level, pos);
    }

    /**
     * power is written to POWER without any check, and entity may be null because it is only
     * passed on to m_142346_.
     */
    public static void activate(@Nullable Entity entity, Level level, BlockPos pos, BlockState state, int power) {
        // The new state is written before neighbours are notified, so they see the new POWER. The
        // delay of 40 matches ACTIVE_TICKS.
        level.m_7731_(pos, state.m_61124_(PHASE, SculkSensorPhase.ACTIVE).m_61124_(POWER, power), 3);
        level.m_186460_(pos, state.m_60734_(), 40);
        updateNeighbours(level, pos);
        level.m_142346_(entity, GameEvent.f_223700_, pos);
        if (!state.m_61143_(WATERLOGGED)) {
            level.m_6263_(
                    (Player) null,
                    (double)pos.m_123341_() + 0.5,
                    (double)pos.m_123342_() + 0.5,
                    (double)pos.m_123343_() + 0.5,
                    SoundEvents.f_144212_,
                    SoundSource.BLOCKS,
                    1.0F,
                    level.f_46441_.m_188501_() * 0.2F + 0.8F
            );
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Particles appear only while ACTIVE. A vertical random direction produces nothing on that
        // call.
        if (getPhase(state) == SculkSensorPhase.ACTIVE) {
            Direction direction = Direction.m_235672_(random);
            if (direction != Direction.UP && direction != Direction.DOWN) {
                // On the chosen direction's axis the point sits 0.6 outward from the centre, and
                // on the other axis it varies randomly by up to 0.5. For example, a direction with
                // x step 1 and z step 0 gives d0 = x + 1.1 and d2 = z + 0.5 + (0.5 - r).
                double d0 = (double)pos.m_123341_() + 0.5 + (direction.m_122429_() == 0 ? 0.5 - random.m_188500_() : (double)direction.m_122429_() * 0.6);
                // A height of 0.25 keeps the particle within the 8/16-high shape.
                double d1 = (double)pos.m_123342_() + 0.25;
                double d2 = (double)pos.m_123343_() + 0.5 + (direction.m_122431_() == 0 ? 0.5 - random.m_188500_() : (double)direction.m_122431_() * 0.6);
                double d3 = (double)random.m_188501_() * 0.04;
                level.m_7106_(DustColorTransitionOptions.f_175752_, d0, d1, d2, 0.0, d3, 0.0);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Must list every property that the constructor and the other methods set. A property
        // missing here cannot be set on the state.
        builder.m_61104_(PHASE, POWER, WATERLOGGED);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // Returns the stored frequency only while the phase is ACTIVE and the block entity is a
        // StalkSensorBlockEntity. Otherwise it returns 0.
        BlockEntity blockentity = level.m_7702_(pos);
        if (blockentity instanceof StalkSensorBlockEntity) {
            StalkSensorBlockEntity stalkSensorBlockEntity = (StalkSensorBlockEntity)blockentity;
            return getPhase(state) == SculkSensorPhase.ACTIVE ? stalkSensorBlockEntity.getLastVibrationFrequency() : 0;
        } else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Returns false for every computation type, whatever the phase or waterlogging.
        return false;
    }

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
        // Only delegates to super, with no extra drops or effects.
        super.m_213646_(state, level, pos, stack, dropExperience);
    }

    @Override
    public int getExpDrop(BlockState state, LevelReader level, RandomSource randomSource, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        // Gives 5 experience when silkTouchLevel is 0, and none at any silk touch level.
        // fortuneLevel is ignored.
        return silkTouchLevel == 0 ? 5 : 0;
    }
}
