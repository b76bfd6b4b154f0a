// Stand-in for Minecraft's ServerPlayer: only the members this mod uses.
package net.minecraft.server.level;

public class ServerPlayer {
}
