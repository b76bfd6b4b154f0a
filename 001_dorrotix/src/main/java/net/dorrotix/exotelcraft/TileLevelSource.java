package net.dorrotix.exotelcraft;

// Read access to the tiles of a classic-style level, by tile coordinates.
public interface TileLevelSource {
    float getBrightness(int x, int y, int z);

    boolean isSolidTile(int x, int y, int z);

    int getData(int x, int y, int z);
}
