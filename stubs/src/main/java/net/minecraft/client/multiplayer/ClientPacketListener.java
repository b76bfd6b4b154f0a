// Stand-in for Minecraft's ClientPacketListener: only the members this mod uses.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientPacketListener extends ClientCommonPacketListenerImpl implements ClientGamePacketListener {
    private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();
    private ClientLevel level;
    private RegistryAccess.Frozen registryAccess;

    public ClientPacketListener(Minecraft minecraft, Connection connection, CommonListenerCookie cookie) {
        super(minecraft, connection, cookie);
    }

    public ClientLevel getLevel() { return this.level; }
    /**
     * This is never set here, so it stays null, while Minecraft takes it from the cookie's
     * receivedRegistries.
     */
    public RegistryAccess.Frozen registryAccess() { return this.registryAccess; }
    public PlayerInfo getPlayerInfo(UUID id) { return this.playerInfoMap.get(id); }
    /**
     * This sends nothing, while Minecraft sends the command to the server.
     */
    public void sendCommand(String command) {}
}
