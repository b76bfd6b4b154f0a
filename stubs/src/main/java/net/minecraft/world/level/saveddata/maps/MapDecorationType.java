// Stand-in for Minecraft's MapDecorationType: only the members this mod uses.
package net.minecraft.world.level.saveddata.maps;

public class MapDecorationType {
}
