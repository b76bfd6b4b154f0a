/*
 * Carries one trade index from client to server as a game packet. The index is written and read as
 * a single VarInt through STREAM_CODEC. On handling, the packet rewraps the index as a
 * SelectTradePacket and passes it to the listener's handleOldSelectTrade.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class SelectItemPacket implements Packet<ServerGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, SelectItemPacket> STREAM_CODEC;

    public void encode(FriendlyByteBuf buffer) {
        // This write must match the read in the buffer constructor: exactly one VarInt and nothing
        // else.
        buffer.writeVarInt(this.tradeIndex);
    }

    public SelectItemPacket(FriendlyByteBuf buffer) {
        this.tradeIndex = buffer.readVarInt();
    }
    private final int tradeIndex;

    @Override
    public PacketType<SelectItemPacket> type() {
        return GamePacketRegistry.selectItemPacket;
    }

    /**
     * Unboxing the Integer throws NullPointerException when null is passed.
     */
    public SelectItemPacket(Integer tradeIndex) {
        this.tradeIndex = tradeIndex;
    }

    /**
     * The listener must also implement PacketHandler2, or this cast fails.
     */
    public void handleSelectTrade(ServerGamePacketListener packetListener) {
        ((PacketHandler2) packetListener).handleOldSelectTrade(new SelectTradePacket(tradeIndex));
    }

    public int getTradeIndex() {
        return tradeIndex;
    }

    public void handle(PacketListener listener) {
        handleSelectTrade((ServerGamePacketListener) listener);
    }

    static {
        // The codec pairs encode with the buffer-reading constructor.
        STREAM_CODEC = Packet.codec(SelectItemPacket::encode, SelectItemPacket::new);
    }
}
