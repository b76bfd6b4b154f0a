/*
 * Lets the client ask the server to run one command from the Action enum, which has the single
 * constant SPROUT_RESPAWN. The action is written with writeEnum and read back with readEnum. Both
 * the buffer constructor and write are private, so outside code builds packets through the public
 * Action constructor and reaches encoding only through STREAM_CODEC. handle forwards the packet to
 * handleAprilClientCommand on the mod server listener.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import net.dorrotix.exotelcraft.network.protocol.game.ModGamePacketTypes;
import net.dorrotix.exotelcraft.network.protocol.game.ModServerGamePacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class ServerboundAprilClientCommandPacket implements Packet<ServerGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, ServerboundAprilClientCommandPacket> STREAM_CODEC = Packet.codec(
            ServerboundAprilClientCommandPacket::write, ServerboundAprilClientCommandPacket::new
    );
    private final Action action;

    public ServerboundAprilClientCommandPacket(Action state) {
        this.action = state;
    }

    private ServerboundAprilClientCommandPacket(FriendlyByteBuf buffer) {
        this.action = buffer.readEnum(Action.class);
    }

    private void write(FriendlyByteBuf buffer) {
        buffer.writeEnum(this.action);
    }

    public PacketType<ServerboundAprilClientCommandPacket> type() {
        return ModGamePacketTypes.SERVERBOUND_APRIL_CLIENT_COMMAND;
    }

    @Override
    public void handle(ServerGamePacketListener listener) {
        ((ModServerGamePacketListener)listener).handleAprilClientCommand(this);
    }

    public Action getAction() {
        return this.action;
    }

    /**
     * FriendlyByteBuf.writeEnum sends a constant's ordinal, so reordering or inserting constants
     * changes what the other side decodes.
     */
    public enum Action {
        SPROUT_RESPAWN;
    }
}
