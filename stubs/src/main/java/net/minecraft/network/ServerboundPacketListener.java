// Stand-in for Minecraft's ServerboundPacketListener: only the members this mod uses.
package net.minecraft.network;

import net.minecraft.network.protocol.PacketFlow;

public interface ServerboundPacketListener extends PacketListener {
    @Override
    default PacketFlow flow() {
        return PacketFlow.SERVERBOUND;
    }
}
