// Stand-in for Minecraft's ServerConnectionListener: only the members this mod uses.
package net.minecraft.server.network;

public class ServerConnectionListener {
}
