// Stand-in for Minecraft's BulkSectionAccess: only the members this mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public class BulkSectionAccess implements AutoCloseable {
    private final LevelAccessor level;

    public BulkSectionAccess(LevelAccessor level) {
        this.level = level;
    }

    /**
     * Always null here, while Minecraft returns the chunk's loaded section.
     */
    public @Nullable LevelChunkSection getSection(BlockPos pos) { return null; }
    public BlockState getBlockState(BlockPos pos) { return level.getBlockState(pos); }
    @Override public void close() {}
}
