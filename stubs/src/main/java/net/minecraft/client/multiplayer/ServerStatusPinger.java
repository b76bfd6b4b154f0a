// Stand-in for Minecraft's ServerStatusPinger: only the members this mod uses.
package net.minecraft.client.multiplayer;

import java.net.UnknownHostException;
import net.minecraft.server.network.EventLoopGroupHolder;

public class ServerStatusPinger {
    /**
     * Empty: nothing is pinged.
     */
    public void pingServer(ServerData data, Runnable onPersistentDataChange, Runnable onPingResult, EventLoopGroupHolder eventLoopGroupHolder) throws UnknownHostException {}
    public void tick() {}
    public void removeAll() {}
}
