// Stand-in for Minecraft's ClientboundContainerSetSlotPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.world.item.ItemStack;

public record ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack item) implements Packet<ClientGamePacketListener> {
    private static final PacketType<ClientboundContainerSetSlotPacket> TYPE = GamePacketTypes.createClientbound("container_set_slot");

    @Override
    public PacketType<ClientboundContainerSetSlotPacket> type() {
        return TYPE;
    }

    /**
     * Empty here, unlike Minecraft's, which hands the packet to the listener.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
    }
}
