// Stand-in for Minecraft's ProtocolSwapHandler: only the members this mod uses.
package net.minecraft.network;

public interface ProtocolSwapHandler {
}
