// Stand-in for Minecraft's ClientboundGameEventPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;

public class ClientboundGameEventPacket implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundGameEventPacket> TYPE = GamePacketTypes.createClientbound("game_event");
    public static final Type GUARDIAN_ELDER_EFFECT = new Type(10);
    private final Type event;
    private final float param;

    public ClientboundGameEventPacket(Type event, float param) {
        this.event = event;
        this.param = param;
    }

    @Override
    public PacketType<ClientboundGameEventPacket> type() {
        return TYPE;
    }

    /**
     * Empty here, while Minecraft's passes the packet to the listener.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }

    public record Type(int id) {
    }
}
