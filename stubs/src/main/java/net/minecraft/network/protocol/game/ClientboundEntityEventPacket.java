// Stand-in for Minecraft's ClientboundEntityEventPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientboundEntityEventPacket implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundEntityEventPacket> TYPE = GamePacketTypes.createClientbound("entity_event");
    private final int entityId;
    private final byte eventId;

    public ClientboundEntityEventPacket(Entity entity, byte eventId) {
        this.entityId = entity.getId();
        this.eventId = eventId;
    }

    public Entity getEntity(Level level) {
        return level.getEntity(entityId);
    }

    public byte getEventId() {
        return eventId;
    }

    @Override
    public PacketType<ClientboundEntityEventPacket> type() {
        return TYPE;
    }

    /**
     * Empty in this stub, while Minecraft's passes the packet to the listener's entity event
     * handler.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
