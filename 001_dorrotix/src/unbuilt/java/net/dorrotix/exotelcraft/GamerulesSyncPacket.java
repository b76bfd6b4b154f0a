/*
 * Sends eight booleans from server to client as one packet. STREAM_CODEC encodes with write and
 * decodes through the buffer constructor. Both handle the flags in the same fixed order from one
 * to eight, so they must change together. type() links the packet to its GamePacketRegistry entry,
 * and handle forwards it to a cast client listener.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class GamerulesSyncPacket implements Packet<ClientGamePacketListener> {

    /**
     * Packet.codec pairs the instance encoder with the decoding constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, GamerulesSyncPacket> STREAM_CODEC = Packet.codec(GamerulesSyncPacket::write, GamerulesSyncPacket::new);

    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final boolean flagFour;
    public final boolean flagFive;
    public final boolean flagSix;
    public final boolean flagSeven;
    public final boolean flagEight;

    public GamerulesSyncPacket(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, boolean flagFive, boolean flagSix, boolean flagSeven, boolean flagEight) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.flagFive = flagFive;
        this.flagSix = flagSix;
        this.flagSeven = flagSeven;
        this.flagEight = flagEight;
    }

    /**
     * The read order must mirror write exactly, since the buffer has no field tags. A swapped pair
     * would silently put values into the wrong flags.
     */
    public GamerulesSyncPacket(FriendlyByteBuf buf) {
        this.flagOne = buf.readBoolean();
        this.flagTwo = buf.readBoolean();
        this.flagThree = buf.readBoolean();
        this.flagFour = buf.readBoolean();
        this.flagFive = buf.readBoolean();
        this.flagSix = buf.readBoolean();
        this.flagSeven = buf.readBoolean();
        this.flagEight = buf.readBoolean();
    }

    /**
     * writeBoolean writes one byte per flag, so the payload is always eight bytes.
     */
    public void write(FriendlyByteBuf buf) {
        buf.writeBoolean(this.flagOne);
        buf.writeBoolean(this.flagTwo);
        buf.writeBoolean(this.flagThree);
        buf.writeBoolean(this.flagFour);
        buf.writeBoolean(this.flagFive);
        buf.writeBoolean(this.flagSix);
        buf.writeBoolean(this.flagSeven);
        buf.writeBoolean(this.flagEight);
    }

    @Override
    public PacketType<GamerulesSyncPacket> type() {
        return GamePacketRegistry.gamerulesSyncPacket;
    }

    /**
     * The cast throws ClassCastException if the listener is not an ExotelcraftPacketHandler.
     */
    public void handleOnClient(ClientGamePacketListener exotelcraftPacketHandler) {
        ((ExotelcraftPacketHandler)exotelcraftPacketHandler).handleUpdateExotelcraftGamerules(this);
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        // All handling is passed to handleOnClient.
        handleOnClient(listener);
    }
}
