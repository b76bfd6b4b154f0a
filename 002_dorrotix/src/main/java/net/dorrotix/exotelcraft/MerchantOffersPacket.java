/*
 * Clientbound packet carrying a container id and its TradeList. STREAM_CODEC writes the id as a
 * VarInt followed by the offers, and the private buffer constructor reads them back in that same
 * order. On arrival, handle passes the packet to the listener's handleOldMerchantOffers.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class MerchantOffersPacket implements Packet<ClientGamePacketListener> {
    private final TradeList offers;
    private final int containerId;

    public static final StreamCodec<RegistryFriendlyByteBuf, MerchantOffersPacket> STREAM_CODEC = Packet.codec(
            (packet, buf) -> packet.writePayload(buf), (buf) -> new MerchantOffersPacket(buf)
    );

    private MerchantOffersPacket(RegistryFriendlyByteBuf input) {
        // The read order must match writePayload, with the VarInt id first and the trade list
        // second, or every following field is misread.
        containerId = input.readVarInt();
        offers = TradeList.fromBuffer(input);
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public void handle(ClientGamePacketListener clientGamePacketListener) {
        // The listener must implement PacketHandler, otherwise this cast throws
        // ClassCastException.
        PacketHandler listener = (PacketHandler) clientGamePacketListener;
        listener.handleOldMerchantOffers(this);
    }

    public MerchantOffersPacket(int containerId, TradeList offers) {
        this.containerId = containerId;
        this.offers = offers.copy();
    }

    private void writePayload(RegistryFriendlyByteBuf buf) {
        buf.writeVarInt(containerId);
        offers.writeToBuffer(buf);
    }

    public TradeList getOffers() {
        return offers;
    }

    @Override
    public PacketType<MerchantOffersPacket> type() {
        return PacketTypes.clientboundPacketNine;
    }
}
