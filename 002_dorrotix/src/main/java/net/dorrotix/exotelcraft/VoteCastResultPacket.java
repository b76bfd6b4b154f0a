/*
 * Carries a vote option index and an optional chat message to the client. The buffer constructor
 * must read fields in the same order write emits them (a VarInt index, then an optional
 * component), so the two have to change together. Both component steps cast the buffer to
 * PacketBufExtensions to handle the component, and handle casts the listener to PacketHandler to
 * deliver the packet.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class VoteCastResultPacket implements Packet<ClientGamePacketListener> {
    /**
     * The codec pairs write with the buffer constructor, so decoding follows the same field order
     * as encoding.
     */
    public static final StreamCodec<FriendlyByteBuf, VoteCastResultPacket> STREAM_CODEC = Packet.codec(VoteCastResultPacket::write, VoteCastResultPacket::new);

    @Override
    public PacketType<VoteCastResultPacket> type(){
        return PacketTypes.clientboundPacketThree;
    }

    private final int optionIndex;
    private final Optional<Component> message;

    public static VoteCastResultPacket withMessage(int optionIndex, Component message) {
        return new VoteCastResultPacket(optionIndex, Optional.of(message));
    }

    public int getOptionIndex() {
        return this.optionIndex;
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        ((PacketHandler)listener).handleVoteCastResult(this);
    }

    public Optional<Component> getMessage() {
        return this.message;
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeVarInt(this.optionIndex);

        // writeOptional emits a presence flag, and writes the component only when it is present,
        // so an empty Optional writes just the flag.
        buffer.writeOptional(
                this.message,
                (b, component) -> {
                    PacketBufExtensions bufExt = (PacketBufExtensions) b;
                    bufExt.writeComponent(component);
                }
        );
    }

    public VoteCastResultPacket(int optionIndex, Optional<Component> message) {
        this.optionIndex = optionIndex;
        this.message = message;
    }

    public VoteCastResultPacket(FriendlyByteBuf buffer) {
        this.optionIndex = buffer.readVarInt();

        this.message = buffer.readOptional(b -> {
            PacketBufExtensions bufExt = (PacketBufExtensions) b;
            return bufExt.readComponent();
        });
    }

    public static VoteCastResultPacket withoutMessage(int optionIndex) {
        return new VoteCastResultPacket(optionIndex, Optional.empty());
    }
}
