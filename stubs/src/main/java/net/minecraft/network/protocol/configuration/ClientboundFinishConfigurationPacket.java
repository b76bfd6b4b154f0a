// Stand-in for Minecraft's ClientboundFinishConfigurationPacket: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.resources.Identifier;

/**
 * No handle override, so the empty default runs; Minecraft's calls handleConfigurationFinished.
 */
public class ClientboundFinishConfigurationPacket implements Packet<ClientConfigurationPacketListener> {
    private static final PacketType<ClientboundFinishConfigurationPacket> TYPE = new PacketType<>(PacketFlow.CLIENTBOUND, Identifier.withDefaultNamespace("finish_configuration"));

    @Override
    public PacketType<ClientboundFinishConfigurationPacket> type() {
        return TYPE;
    }
}
