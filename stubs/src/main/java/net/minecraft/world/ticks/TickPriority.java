// Stand-in for Minecraft's TickPriority: only the members this mod uses.
package net.minecraft.world.ticks;

/**
 * Only three of Minecraft's seven priorities, so ordinals differ from Minecraft's.
 */
public enum TickPriority {
    EXTREMELY_HIGH,
    NORMAL,
    EXTREMELY_LOW
}
