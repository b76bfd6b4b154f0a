// Stand-in for Minecraft's WorldBorder: only the members this mod uses.
package net.minecraft.world.level.border;

public class WorldBorder {
}
