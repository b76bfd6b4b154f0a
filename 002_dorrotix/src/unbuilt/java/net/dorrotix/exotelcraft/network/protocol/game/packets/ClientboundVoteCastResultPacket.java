/*
 * Carries the outcome of a vote cast to the client: an int transaction id plus an optional
 * rejection message, where an empty Optional means success and a present one means failure. The
 * static success and failure factories build those two shapes. STREAM_CODEC joins write and the
 * buffer constructor, and handle hands the decoded packet to handleVoteCastResult on the mod
 * client listener.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import java.util.Optional;

import net.dorrotix.exotelcraft.network.protocol.game.ModClientGamePacketListener;
import net.dorrotix.exotelcraft.network.protocol.game.ModGamePacketTypes;
import net.dorrotix.exotelcraft.network.protocol.game.ModRegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientboundVoteCastResultPacket implements Packet<ClientGamePacketListener> {
    /**
     * Packet.codec uses write as the encoder and the buffer constructor as the decoder, so both
     * must keep the same field order: the VarInt id first, then the optional reason.
     */
    public static final StreamCodec<ModRegistryFriendlyByteBuf, ClientboundVoteCastResultPacket> STREAM_CODEC = Packet.codec(
            ClientboundVoteCastResultPacket::write, ClientboundVoteCastResultPacket::new
    );
    private final int transactionId;
    private final Optional<Component> rejectReason;

    public ClientboundVoteCastResultPacket(int id, Optional<Component> component) {
        this.transactionId = id;
        this.rejectReason = component;
    }

    public ClientboundVoteCastResultPacket(ModRegistryFriendlyByteBuf buffer) {
        this.transactionId = buffer.readVarInt();
        this.rejectReason = buffer.readOptional(ModRegistryFriendlyByteBuf::readComponent);
    }

    /**
     * An empty reason is the only thing that marks success, so handlers tell the two outcomes
     * apart by whether rejectReason is present.
     */
    public static ClientboundVoteCastResultPacket success(int id) {
        return new ClientboundVoteCastResultPacket(id, Optional.empty());
    }

    public static ClientboundVoteCastResultPacket failure(int id, Component component) {
        return new ClientboundVoteCastResultPacket(id, Optional.of(component));
    }

    public void write(ModRegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.transactionId);
        buffer.writeOptional(this.rejectReason, ModRegistryFriendlyByteBuf::writeComponent);
    }

    public PacketType<ClientboundVoteCastResultPacket> type() {
        return ModGamePacketTypes.CLIENTBOUND_VOTE_CAST_RESULT;
    }

    /**
     * Casts to ModClientGamePacketListener, so a listener of any other type throws
     * ClassCastException here.
     */
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((ModClientGamePacketListener)listener).handleVoteCastResult(this);
    }

    public int transactionId() {
        return this.transactionId;
    }

    public Optional<Component> rejectReason() {
        return this.rejectReason;
    }
}
