// Stand-in for Minecraft's ServerBossEvent: only the members this mod uses.
package net.minecraft.server.level;

public class ServerBossEvent {
}
