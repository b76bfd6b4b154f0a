// Stand-in for Minecraft's WorldClock: only the members this mod uses.
package net.minecraft.world.clock;

public class WorldClock {
}
