// Stand-in for Minecraft's ClientboundSystemChatPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;

public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundSystemChatPacket> TYPE = GamePacketTypes.createClientbound("system_chat");

    @Override
    public PacketType<ClientboundSystemChatPacket> type() {
        return TYPE;
    }

    /**
     * Empty; Minecraft's passes the packet to its listener.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
