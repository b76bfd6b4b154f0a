package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

// What NoteBlockMixin adds to note blocks so a rolling carried note block retunes itself.
public interface NoteBlockTuner {
    // The state with the instrument of the block at the given position.
    BlockState setInstrumentRolling(LevelReader level, BlockPos pos, BlockState state);

    // The state with its note one step higher.
    BlockState tuneRolling(BlockState state);
}
