/*
 * Server-to-client packet that announces a vote and carries a UUID and an OptionsSection. write
 * puts the UUID first, then the options encoded through OptionsSection.CODEC over NBT, and the
 * buffer constructor reads them back in that order. STREAM_CODEC pairs write with that
 * constructor, and handle passes the packet to the listener's handleVoteStart.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientboundVoteStartPacket implements Packet<ClientGamePacketListener>{
    public static final StreamCodec<FriendlyByteBuf, ClientboundVoteStartPacket> STREAM_CODEC = Packet.codec(ClientboundVoteStartPacket::write, ClientboundVoteStartPacket::new);
    private final UUID uuid;
    private final OptionsSection options;

    public UUID uuid() {
        return this.uuid;
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeUUID(this.uuid);
        buffer.writeWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC, this.options);
    }

    public ClientboundVoteStartPacket(UUID uuid, OptionsSection options) {
        this.uuid = uuid;
        this.options = options;
    }
    public OptionsSection options() {
        return this.options;
    }

    public PacketType<ClientboundVoteStartPacket> type() {
        return PacketTypes.clientboundPacketSix;
    }

    /**
     * The read order must mirror write: the UUID first, then the NBT-encoded options, or the
     * fields come out misaligned.
     */
    public ClientboundVoteStartPacket(FriendlyByteBuf pBuffer) {
        this.uuid = pBuffer.readUUID();
        // The buffer must also implement PacketBufExtensions, or this cast throws.
        this.options = ((PacketBufExtensions) pBuffer).readWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC);
    }

    public void handle(ClientGamePacketListener pHandler) {
        // The listener must also be a PacketHandler, or this cast throws ClassCastException.
        PacketHandler packetHandler = (PacketHandler) pHandler;
        packetHandler.handleVoteStart(this);
    }
}
