package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Per-column heights of one chunk, as built by AbstractNoiseChunkBuilder. Columns are indexed
 * z + x * 16 with chunk-local x and z; each height is the y just above the top block of its kind.
 */
public class ColumnData {
    // Top of the highest solid block.
    private final short[] solidHeights;
    // Top of the highest block that is solid or below sea level.
    private final short[] surfaceHeights;
    // The y of the first opening above the first solid block, from the bottom.
    private final short[] openingHeights;

    public ColumnData(short[] solidHeights, short[] surfaceHeights, short[] openingHeights) {
        this.solidHeights = solidHeights;
        this.surfaceHeights = surfaceHeights;
        this.openingHeights = openingHeights;
    }

    public int getHeight(int x, int z, Type type) {
        // Masking accepts world coordinates too. For example, x 17 and z 3 give index 3 + 1*16 =
        // 19. The arrays need 256 entries.
        int index = (z & 15) + (x & 15) * 16;
        return switch (type) {
            case SURFACE -> this.surfaceHeights[index];
            case OCEAN_FLOOR_WG -> this.solidHeights[index];
        };
    }

    // Height for a vanilla heightmap: the ocean-floor maps count solid blocks only.
    public int baseHeightAt(int x, int z, Heightmap.Types heightmap) {
        // Every other heightmap type gets the surface height. Heights must fit in a short.
        boolean solidOnly = heightmap == Heightmap.Types.OCEAN_FLOOR_WG || heightmap == Heightmap.Types.OCEAN_FLOOR;
        return this.getHeight(x, z, solidOnly ? Type.OCEAN_FLOOR_WG : Type.SURFACE);
    }

    public enum Type {
        SURFACE,
        OCEAN_FLOOR_WG
    }
}
