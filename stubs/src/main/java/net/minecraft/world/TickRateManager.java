// Stand-in for Minecraft's TickRateManager: only the members this mod uses.
package net.minecraft.world;

public class TickRateManager {
}
