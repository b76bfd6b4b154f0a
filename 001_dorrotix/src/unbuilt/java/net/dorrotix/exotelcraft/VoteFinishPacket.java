/*
 * A client-bound game packet that carries one UUID for a finished vote. CODEC connects write and
 * the buffer constructor, which use the same single UUID field. handle passes the packet to the
 * listener through dispatch.
 */
package net.dorrotix.exotelcraft;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class VoteFinishPacket implements Packet<ClientGamePacketListener> {
    /**
     * Writing and reading must stay in the same order. Both handle only the UUID.
     */
    public static final StreamCodec<FriendlyByteBuf, VoteFinishPacket> CODEC =
            Packet.codec(VoteFinishPacket::write, VoteFinishPacket::new);
    private final UUID uuid;

    public VoteFinishPacket(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads the 16-byte UUID that write produced.
     */
    public VoteFinishPacket(FriendlyByteBuf buf) {
        this.uuid = buf.readUUID();
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeUUID(uuid);
    }

    @Override
    public PacketType<VoteFinishPacket> type() {
        // The type comes from GamePacketRegistry, where the packet is looked up.
        return GamePacketRegistry.voteFinishPacket;
    }

    @Override
    public void handle(ClientGamePacketListener pHandler) {
        this.dispatch(pHandler);
    }

    /**
     * Casts the listener to ExotelcraftPacketHandler. Any other listener type causes a
     * ClassCastException.
     */
    public void dispatch(ClientGamePacketListener pHandler) {
        ((ExotelcraftPacketHandler) pHandler).handleVoteFinish(this);
    }

    public UUID getUuid() {
        return uuid;
    }
}
