/*
 * Client-bound game packet carrying a vote's UUID and its options section. The buffer constructor
 * and write must stay in step: the UUID goes first, then the payload encoded through NBT ops with
 * the options codec. CODEC wires exactly these two together. On receipt, handle forwards to
 * handleOnClient, which casts the listener to PacketHandler and passes it a
 * ClientboundVoteStartPacket built from the same two values.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class VoteStartPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, VoteStartPacket> CODEC = Packet.codec(VoteStartPacket::write, VoteStartPacket::new);

    private final UUID uuid;
    private final OptionsSection payload;

    public VoteStartPacket(UUID uuid, OptionsSection payload) {
        this.uuid = uuid;
        this.payload = payload;
    }

    public VoteStartPacket(FriendlyByteBuf buf) {
        this.uuid = buf.readUUID();
        // Needs the buffer to implement PacketBufExtensions; any other buffer type throws
        // ClassCastException here.
        this.payload = ((PacketBufExtensions) buf).readWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC);
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeUUID(this.uuid);
        buf.writeWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC, this.payload);
    }

    @Override
    public PacketType<VoteStartPacket> type() {
        return GamePacketRegistry.voteStartPacket;
    }

    public void handleOnClient(ClientGamePacketListener handler) {
        ((PacketHandler) handler).handleVoteStart(new ClientboundVoteStartPacket(uuid, payload));
    }

    public UUID getUuid() {
        return uuid;
    }

    public OptionsSection getPayload() {
        return payload;
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        handleOnClient(handler);
    }
}
