// Stand-in for Minecraft's ClientboundDisconnectPacket: only the members this mod uses.
package net.minecraft.network.protocol.common;

import net.minecraft.network.ClientboundPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.resources.Identifier;

public record ClientboundDisconnectPacket(Component reason) implements Packet<ClientboundPacketListener> {
    private static final PacketType<ClientboundDisconnectPacket> TYPE = new PacketType<>(PacketFlow.CLIENTBOUND, Identifier.withDefaultNamespace("disconnect"));

    @Override
    public PacketType<ClientboundDisconnectPacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub; Minecraft's packet calls the listener's handleDisconnect.
     */
    @Override
    public void handle(ClientboundPacketListener handler) {
    }
}
