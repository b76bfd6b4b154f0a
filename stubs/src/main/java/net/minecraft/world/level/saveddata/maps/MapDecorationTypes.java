// Stand-in for Minecraft's MapDecorationTypes: only the members this mod uses.
package net.minecraft.world.level.saveddata.maps;

public class MapDecorationTypes {
}
