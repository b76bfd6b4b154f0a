/*
 * A block that, once placed, spawns a structure at its own coordinates every 900 ticks by
 * rescheduling its tick each time it fires.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TickingBlock extends Block {
    public TickingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);

        // Without this first schedule tick would never run, and the first spawn lands 900 ticks
        // after placement.
        level.scheduleTick(pos, this, 900);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);

        StructureSpawner.spawnStructure(level, pos.getX(), pos.getY(), pos.getZ());

        // Rescheduling after each spawn keeps the 900-tick cycle going; without it the block would
        // spawn only once.
        level.scheduleTick(pos, this, 900);
    }
}
