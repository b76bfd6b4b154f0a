package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

/**
 * Tells the client to open the door screen: the container id its menu uses and the screen title.
 */
public class OpenDoorPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenDoorPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, OpenDoorPacket::getContainerId, ComponentSerialization.TRUSTED_STREAM_CODEC, OpenDoorPacket::getTitle, OpenDoorPacket::new);
    private final int containerId;
    private final Component title;

    public OpenDoorPacket(int containerId, Component title) {
        this.containerId = containerId;
        this.title = title;
    }

    public int getContainerId() {
        return containerId;
    }

    public Component getTitle() {
        return title;
    }

    @Override
    public PacketType<OpenDoorPacket> type() {
        return PacketTypes.clientboundPacketFifteen;
    }

    @Override
    public void handle(ClientGamePacketListener packetListener) {
        ((PacketHandler) packetListener).handleOpenDoorPacket(this);
    }
}
