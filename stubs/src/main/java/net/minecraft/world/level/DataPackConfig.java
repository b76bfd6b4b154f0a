// Stand-in for Minecraft's DataPackConfig: only the members this mod uses.
package net.minecraft.world.level;

public class DataPackConfig {
}
