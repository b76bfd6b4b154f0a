// Stand-in for Minecraft's WorldDataConfiguration: only the members this mod uses.
package net.minecraft.world.level;

public class WorldDataConfiguration {
}
