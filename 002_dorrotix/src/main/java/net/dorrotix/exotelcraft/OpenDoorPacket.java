package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

// Tells the client to open the door screen for the given container id and title.
public class OpenDoorPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenDoorPacket> STREAM_CODEC = Packet.codec(OpenDoorPacket::write, OpenDoorPacket::new);
    private final int containerId;
    private final Component title;

    public OpenDoorPacket(int containerId, Component title) {
        this.containerId = containerId;
        this.title = title;
    }

    private OpenDoorPacket(RegistryFriendlyByteBuf buffer) {
        this.containerId = buffer.readVarInt();
        this.title = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buffer);
    }

    private void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.containerId);
        ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buffer, this.title);
    }

    public int getContainerId() {
        return this.containerId;
    }

    public Component getTitle() {
        return this.title;
    }

    @Override
    public PacketType<OpenDoorPacket> type() {
        return PacketTypes.clientboundPacketFifteen;
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        ((PacketHandler) handler).handleOpenDoorPacket(this);
    }
}
