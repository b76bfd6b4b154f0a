/*
 * Carries one trade index from client to server as a VarInt and passes itself to the server's game
 * listener for handling.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class SelectTradePacket implements Packet<ServerGamePacketListener>
{
    /**
     * write and the buffer constructor must stay mirror images, each handling one VarInt, or
     * decoding misreads the stream.
     */
    public static final StreamCodec<FriendlyByteBuf, SelectTradePacket> STREAM_CODEC = Packet.codec(SelectTradePacket::write, SelectTradePacket::new);

    private final int tradeIndex;

    public SelectTradePacket(FriendlyByteBuf buf)
    {
        this.tradeIndex = buf.readVarInt();
    }

    public int getTradeIndex()
    {
        return tradeIndex;
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeVarInt(this.tradeIndex);
    }

    /**
     * Unboxes its argument, so a null index throws NullPointerException.
     */
    public SelectTradePacket(Integer tradeIndex)
    {
        this.tradeIndex = tradeIndex;
    }

    @Override
    public PacketType<SelectTradePacket> type() {
        return PacketTypes.serverboundPacketOne;
    }

    /**
     * The listener must also implement PacketHandler2; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void handle(ServerGamePacketListener listener) {
        ((PacketHandler2) listener).handleOldSelectTrade(this);
    }
}
