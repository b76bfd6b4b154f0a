// Stand-in for Minecraft's MapItemSavedData: only the members this mod uses.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
}
