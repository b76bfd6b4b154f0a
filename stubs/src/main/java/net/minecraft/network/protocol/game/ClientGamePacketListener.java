// Stand-in for Minecraft's ClientGamePacketListener: only the members this mod uses.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
