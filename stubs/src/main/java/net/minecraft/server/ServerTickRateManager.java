// Stand-in for Minecraft's ServerTickRateManager: only the members this mod uses.
package net.minecraft.server;

public class ServerTickRateManager {
}
