// Stand-in for the search result of Minecraft's Level.findBlocksInBoxByManhattanDistance: only the members this mod uses.
package net.minecraft.world.level;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSearch {
    public BlockSearch filterState(Predicate<BlockState> predicate) { return this; }
    /**
     * Always empty, so no block is found.
     */
    public Optional<BlockPos> findFirst() { return Optional.empty(); }
}
