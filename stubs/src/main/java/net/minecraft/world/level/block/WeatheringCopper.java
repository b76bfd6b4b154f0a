// Stand-in for Minecraft's WeatheringCopper: only the members this mod uses.
package net.minecraft.world.level.block;

public class WeatheringCopper {
}
