// Stand-in for Minecraft's ClientGamePacketListener: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.ClientboundPacketListener;
import net.minecraft.network.ConnectionProtocol;

public interface ClientGamePacketListener extends ClientboundPacketListener {
    @Override
    default ConnectionProtocol protocol() {
        return ConnectionProtocol.PLAY;
    }
}
