/*
 * Read-only per-position block queries: status, brightness, opacity, hardness and colour at
 * integer coordinates.
 */
package net.dorrotix.exotelcraft;

public interface BlockAccessor {

    StatusType getBlock(int x, int y, int z);

    int getBrightness(int x, int y, int z);

    boolean isOpaque(int x, int y, int z);

    float getHardness(int x, int y, int z);

    int getColor(int x, int y, int z);
}
