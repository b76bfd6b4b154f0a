// Stand-in for Minecraft's ClientboundUpdateEnabledFeaturesPacket: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import java.util.Set;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.resources.Identifier;

public record ClientboundUpdateEnabledFeaturesPacket(Set<Identifier> features) implements Packet<ClientConfigurationPacketListener> {
    private static final PacketType<ClientboundUpdateEnabledFeaturesPacket> TYPE = new PacketType<>(PacketFlow.CLIENTBOUND, Identifier.withDefaultNamespace("update_enabled_features"));

    @Override
    public PacketType<ClientboundUpdateEnabledFeaturesPacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub; Minecraft's packet calls the listener's handleEnabledFeatures.
     */
    @Override
    public void handle(ClientConfigurationPacketListener handler) {
    }
}
