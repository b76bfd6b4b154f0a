// Stand-in for Minecraft's ClientboundAddEntityPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundAddEntityPacket> TYPE = GamePacketTypes.createClientbound("add_entity");
    private final int id;
    private final int data;

    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity, int data) {
        this.id = entity.getId();
        this.data = data;
    }

    public int getData() {
        return data;
    }

    @Override
    public PacketType<ClientboundAddEntityPacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub, while Minecraft's packet passes itself to the listener's add-entity
     * handler.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
