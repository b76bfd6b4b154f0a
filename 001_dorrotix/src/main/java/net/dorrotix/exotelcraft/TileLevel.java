package net.dorrotix.exotelcraft;

// The classic-style level a TileBlock lives in.
public interface TileLevel extends TileLevelSource {
}
