// Stand-in for Minecraft's ScheduledTickAccess: only the members this mod uses.
package net.minecraft.world.level;

public class ScheduledTickAccess {
}
