// Stand-in for Minecraft's WorldGenRegion: only the members this mod uses.
package net.minecraft.server.level;

public class WorldGenRegion {
}
