// Stand-in for Minecraft's ConnectionProtocol: only the members this mod uses.
package net.minecraft.network;

public class ConnectionProtocol {
}
