// Stand-in for Minecraft's LevelSimulatedReader: only the members this mod uses.
package net.minecraft.world.level;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelSimulatedReader {
    default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) { return Optional.empty(); }
    /**
     * Always false here, unlike Minecraft, which tests the block state at pos.
     */
    default boolean isStateAtPosition(BlockPos pos, Predicate<BlockState> predicate) { return false; }
}
