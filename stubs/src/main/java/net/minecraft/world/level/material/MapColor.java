// Stand-in for Minecraft's MapColor: only the members this mod uses.
package net.minecraft.world.level.material;

public class MapColor {
}
