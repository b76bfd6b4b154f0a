// Stand-in for Minecraft's ServerboundFinishConfigurationPacket: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.resources.Identifier;

public class ServerboundFinishConfigurationPacket implements Packet<ServerConfigurationPacketListener> {
    public static final ServerboundFinishConfigurationPacket INSTANCE = new ServerboundFinishConfigurationPacket();
    private static final PacketType<ServerboundFinishConfigurationPacket> TYPE = new PacketType<>(PacketFlow.SERVERBOUND, Identifier.withDefaultNamespace("finish_configuration"));

    private ServerboundFinishConfigurationPacket() {
    }

    @Override
    public PacketType<ServerboundFinishConfigurationPacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub; Minecraft's packet calls the listener's handleConfigurationFinished.
     */
    @Override
    public void handle(ServerConfigurationPacketListener handler) {
    }
}
