/*
 * A serverbound packet carrying a single client request, either a respawn or a screen close:
 * STREAM_CODEC writes the action and decodes through the buffer constructor, and handle passes the
 * packet to the listener cast to PacketHandler2.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class AprilClientCommandPacket implements Packet<ServerGamePacketListener>
{
    public static final StreamCodec<FriendlyByteBuf, AprilClientCommandPacket> STREAM_CODEC = Packet.codec(AprilClientCommandPacket::write, AprilClientCommandPacket::new);

    /**
     * Action is the nested enum below, which hides the package's Action interface within this
     * class.
     */
    private final Action action;

    public AprilClientCommandPacket(Action action)
    {
        this.action = action;
    }

    public AprilClientCommandPacket(FriendlyByteBuf buf)
    {
        // An ordinal beyond the enum's values makes readEnum throw.
        this.action = buf.readEnum(Action.class);
    }

    // The action is sent as its ordinal, so new values go at the end.
    public void write(FriendlyByteBuf buf) {
        buf.writeEnum(this.action);
    }

    public Action getAction()
    {
        return action;
    }

    @Override
    public PacketType<AprilClientCommandPacket> type() {
        return PacketTypes.serverboundPacketThree;
    }

    @Override
    public void handle(ServerGamePacketListener listener) {
        ((PacketHandler2) listener).handleAprilClientCommand(this);
    }

    public enum Action {
        PERFORM_RESPAWN,
        CLOSE_SCREEN
    }
}
