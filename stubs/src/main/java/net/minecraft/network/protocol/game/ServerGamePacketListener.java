// Stand-in for Minecraft's ServerGamePacketListener: only the members this mod uses.
package net.minecraft.network.protocol.game;

public interface ServerGamePacketListener {
}
