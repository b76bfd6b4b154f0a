// Stand-in for Minecraft's ChunkPos: only the members this mod uses.
package net.minecraft.world.level;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public static ChunkPos containing(BlockPos pos) { return new ChunkPos(pos); }
    public static long asLong(int x, int z) { return (long) x & 4294967295L | ((long) z & 4294967295L) << 32; }
    public static long pack(int x, int z) { return asLong(x, z); }
    /**
     * Always empty, while Minecraft streams every chunk in the square of that radius around the
     * center.
     */
    public static Stream<ChunkPos> rangeClosed(ChunkPos center, int radius) { return Stream.empty(); }

    public int x() { return x; }
    public int z() { return z; }
    public long toLong() { return asLong(x, z); }
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
    public int getMiddleBlockX() { return (x << 4) + 7; }
    public int getMiddleBlockZ() { return (z << 4) + 7; }
    public int getMaxBlockX() { return (x << 4) + 15; }
    public int getMaxBlockZ() { return (z << 4) + 15; }
    public int getBlockX(int offset) { return (x << 4) + offset; }
    public int getBlockZ(int offset) { return (z << 4) + offset; }
    public BlockPos getBlockAt(int x, int y, int z) { return new BlockPos(getBlockX(x), y, getBlockZ(z)); }
    public BlockPos getWorldPosition() { return new BlockPos(getMinBlockX(), 0, getMinBlockZ()); }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos p && p.x == x && p.z == z; }
    @Override public int hashCode() { return 31 * x + z; }
}
