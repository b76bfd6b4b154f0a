// Stand-in for Minecraft's Heightmap: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    private final ChunkAccess chunk;
    private final Types type;
    private final int[] heights = new int[256];

    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk;
        this.type = type;
        java.util.Arrays.fill(heights, chunk == null ? 0 : chunk.getMinY());
    }

    /**
     * This stub raises the height for any non-null state, air included, and never lowers it;
     * Minecraft tests the state against the type's predicate.
     */
    public boolean update(int x, int y, int z, BlockState state) {
        int i = x & 15 | (z & 15) << 4;
        if (state == null || y + 1 <= heights[i]) return false;
        heights[i] = y + 1;
        return true;
    }

    public int getFirstAvailable(int x, int z) { return heights[x & 15 | (z & 15) << 4]; }

    public enum Types {
        WORLD_SURFACE_WG,
        WORLD_SURFACE,
        OCEAN_FLOOR_WG,
        OCEAN_FLOOR,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES;

        public static final Codec<Types> CODEC = Codec.stringResolver(value -> value.name().toLowerCase(Locale.ROOT), name -> Types.valueOf(name.toUpperCase(Locale.ROOT)));

        public java.util.function.Predicate<BlockState> isOpaque() { return state -> state != null && !state.isAir(); }
    }
}
