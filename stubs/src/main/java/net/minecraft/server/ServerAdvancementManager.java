// Stand-in for Minecraft's ServerAdvancementManager: only the members this mod uses.
package net.minecraft.server;

public class ServerAdvancementManager {
}
