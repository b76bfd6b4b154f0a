// Stand-in for Minecraft's SensorType: only the members this mod uses.
package net.minecraft.world.entity.ai.sensing;

public class SensorType<T> {
}
