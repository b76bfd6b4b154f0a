// Stand-in for Minecraft's TickPriority: only the members this mod uses.
package net.minecraft.world.ticks;

public class TickPriority {
}
