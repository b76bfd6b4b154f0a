// Stand-in for Minecraft's Sensor: only the members this mod uses.
package net.minecraft.world.entity.ai.sensing;

public class Sensor<T> {
}
