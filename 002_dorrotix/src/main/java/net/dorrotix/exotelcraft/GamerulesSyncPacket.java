/*
 * Copies seven boolean game rule values from server to client in one packet. write and the buffer
 * constructor must keep the same field order, because the values carry no names and are told apart
 * only by position. handle then passes the decoded packet to the listener, treated as a
 * PacketHandler.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class GamerulesSyncPacket implements Packet<ClientGamePacketListener>
{
    /**
     * Encoding goes through write and decoding through the FriendlyByteBuf constructor, so the
     * codec is correct only while those two agree.
     */
    public static final StreamCodec<FriendlyByteBuf, GamerulesSyncPacket> STREAM_CODEC = Packet.codec(GamerulesSyncPacket::write, GamerulesSyncPacket::new);
    public final boolean doDaylightCycle;
    public final boolean doWeatherCycle;
    public final boolean doMobSpawning;
    public final boolean keepInventory;
    public final boolean mobGriefing;
    public final boolean naturalRegeneration;
    public final boolean showCoordinates;

    public void write(FriendlyByteBuf buf)
    {
        // Each value takes one byte, so the body is always seven bytes. A new rule must be added
        // here and in the buffer constructor at the same position.
        buf.writeBoolean(this.doDaylightCycle);
        buf.writeBoolean(this.doWeatherCycle);
        buf.writeBoolean(this.doMobSpawning);
        buf.writeBoolean(this.keepInventory);
        buf.writeBoolean(this.mobGriefing);
        buf.writeBoolean(this.naturalRegeneration);
        buf.writeBoolean(this.showCoordinates);
    }

    @Override
    public void handle(ClientGamePacketListener handler)
    {
        // The cast throws ClassCastException if the listener does not also implement
        // PacketHandler.
        PacketHandler pH = (PacketHandler)handler;
        pH.handleUpdateExotelcraftGamerules(this);
    }

    @Override
    public PacketType<GamerulesSyncPacket> type()
    {
        return PacketTypes.clientboundPacketSeven;
    }

    public GamerulesSyncPacket(boolean doDaylightCycle, boolean doWeatherCycle, boolean doMobSpawning, boolean keepInventory, boolean mobGriefing, boolean naturalRegeneration, boolean showCoordinates)
    {
        this.doDaylightCycle = doDaylightCycle;
        this.doWeatherCycle = doWeatherCycle;
        this.doMobSpawning = doMobSpawning;
        this.keepInventory = keepInventory;
        this.mobGriefing = mobGriefing;
        this.naturalRegeneration = naturalRegeneration;
        this.showCoordinates = showCoordinates;
    }

    /**
     * Reads in the exact order that write used. If, for example, keepInventory and mobGriefing
     * were swapped here, the client would silently put each value in the other field.
     */
    public GamerulesSyncPacket(FriendlyByteBuf friendlyByteBuf) {
        this.doDaylightCycle = friendlyByteBuf.readBoolean();
        this.doWeatherCycle = friendlyByteBuf.readBoolean();
        this.doMobSpawning = friendlyByteBuf.readBoolean();
        this.keepInventory = friendlyByteBuf.readBoolean();
        this.mobGriefing = friendlyByteBuf.readBoolean();
        this.naturalRegeneration = friendlyByteBuf.readBoolean();
        this.showCoordinates = friendlyByteBuf.readBoolean();
    }
}
