// Stand-in for Minecraft's EventLoopGroupHolder: only the members this mod uses.
package net.minecraft.server.network;

public class EventLoopGroupHolder {
}
