// Stand-in for Minecraft's PathNavigationRegion: only the members this mod uses.
package net.minecraft.world.level;

public class PathNavigationRegion {
}
