// Stand-in for Minecraft's BlockColors: only the members this mod uses.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, List<BlockTintSource>> sources = new HashMap<>();

    public void register(List<BlockTintSource> tintSources, Block... blocks) {
        for (Block block : blocks) {
            this.sources.put(block, tintSources);
        }
    }

    public BlockTintSource getTintSource(BlockState state, int index) {
        List<BlockTintSource> list = this.sources.get(state.getBlock());
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public int getColor(BlockState state, Level level, BlockPos pos, int index) {
        BlockTintSource source = this.getTintSource(state, index);
        return source == null ? -1 : source.color(state);
    }
}
