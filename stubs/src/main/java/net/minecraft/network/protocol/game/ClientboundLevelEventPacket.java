// Stand-in for Minecraft's ClientboundLevelEventPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;

public class ClientboundLevelEventPacket implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundLevelEventPacket> TYPE = GamePacketTypes.createClientbound("level_event");
    private final int type;
    private final BlockPos pos;
    private final int data;
    private final boolean globalEvent;

    public ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean globalEvent) {
        this.type = type;
        this.pos = pos;
        this.data = data;
        this.globalEvent = globalEvent;
    }

    @Override
    public PacketType<ClientboundLevelEventPacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub, whereas Minecraft's passes the packet to the listener's level event
     * handler.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
