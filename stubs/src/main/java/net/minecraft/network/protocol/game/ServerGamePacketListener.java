// Stand-in for Minecraft's ServerGamePacketListener: only the members this mod uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.ServerboundPacketListener;

public interface ServerGamePacketListener extends ServerboundPacketListener {
    @Override
    default ConnectionProtocol protocol() {
        return ConnectionProtocol.PLAY;
    }
}
