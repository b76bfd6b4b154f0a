// Stand-in for Minecraft's ServerboundClientCommandPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;

public class ServerboundClientCommandPacket implements Packet<ServerGamePacketListener> {
    private static final PacketType<ServerboundClientCommandPacket> TYPE = GamePacketTypes.createServerbound("client_command");
    private final Action action;

    public ServerboundClientCommandPacket(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public PacketType<ServerboundClientCommandPacket> type() {
        return TYPE;
    }

    /**
     * Empty here, while Minecraft's hands the packet to the listener.
     */
    @Override
    public void handle(ServerGamePacketListener handler) {
    }

    public enum Action {
        PERFORM_RESPAWN,
        REQUEST_STATS;
    }
}
