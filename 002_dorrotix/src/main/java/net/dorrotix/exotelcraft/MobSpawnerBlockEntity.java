/*
 * Stores and runs mob spawning for one block position by wrapping an AbstractMobSpawner. Saving
 * and loading pass the spawner's own data through the block entity's save data. The two static
 * tick methods forward each game tick to the spawner, on the client or the server. When the
 * spawner logic raises an event, it is sent back through the level as a block event on this block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Block entity of the mod's mob spawner block; it holds the spawner logic and ticks it on the
 * client and the server side.
 */
public class MobSpawnerBlockEntity extends BlockEntity {
    /**
     * The spawner has no access to the world, so broadcastEvent sends its event id as a block
     * event on the block at this position, with 0 as the event parameter.
     */
    private final AbstractMobSpawner spawner = new AbstractMobSpawner() {
        public void broadcastEvent(final Level level, final BlockPos blockPos, final int id) {
            level.blockEvent(blockPos, MobSpawnerBlockEntity.this.getBlockState().getBlock(), id, 0);
        }
    };

    public MobSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.TRAPPED_CHEST_TYPE, pos, state);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Base data is read first, then the spawner state from the same input, using the level and
        // position this block entity holds.
        this.spawner.load(this.level, this.worldPosition, input);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        this.spawner.save(output);
    }

    /**
     * Static so it can serve as a block entity ticker; it only forwards the client tick to the
     * spawner.
     */
    public static void clientTick(Level level, BlockPos pos, BlockState state, MobSpawnerBlockEntity blockEntity) {
        blockEntity.spawner.clientTick(level, pos);
    }

    /**
     * The level is cast to ServerLevel, so this may only be used as the ticker on the server side.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, MobSpawnerBlockEntity blockEntity) {
        blockEntity.spawner.serverTick((ServerLevel) level, pos);
    }

    /**
     * Uses this block entity's level and position, so it should be called after the block entity
     * has been placed in a level.
     */
    public void setEntityId(EntityType<?> type, RandomSource random) {
        this.spawner.setEntityId(type, this.level, random, this.worldPosition);
    }
}
