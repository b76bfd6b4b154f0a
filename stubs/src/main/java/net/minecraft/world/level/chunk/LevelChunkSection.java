// Stand-in for Minecraft's LevelChunkSection: only the members this mod uses.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    /**
     * Every cell starts as null here, while a new Minecraft section reads as air.
     */
    private final BlockState[] states = new BlockState[4096];

    public void acquire() {}
    public void release() {}
    public BlockState getBlockState(int x, int y, int z) { return states[(y & 15) << 8 | (z & 15) << 4 | x & 15]; }

    public BlockState setBlockState(int x, int y, int z, BlockState state, boolean useLocks) {
        int i = (y & 15) << 8 | (z & 15) << 4 | x & 15;
        BlockState old = states[i];
        states[i] = state;
        return old;
    }
}
