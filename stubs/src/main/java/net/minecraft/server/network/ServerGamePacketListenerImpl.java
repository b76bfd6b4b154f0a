// Stand-in for Minecraft's ServerGamePacketListenerImpl: only the members this mod uses.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl implements ServerGamePacketListener {
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
        super(server, connection, cookie);
        this.player = player;
        player.connection = this;
    }

    public void resetPosition() {
    }

    /**
     * Empty in this stub, while Minecraft acts on the packet, such as a respawn request.
     */
    public void handleClientCommand(ServerboundClientCommandPacket packet) {
    }

    public void switchToConfig() {
    }
}
