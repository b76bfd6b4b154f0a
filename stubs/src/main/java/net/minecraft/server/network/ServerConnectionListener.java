// Stand-in for Minecraft's ServerConnectionListener: only the members this mod uses.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.Connection;

public class ServerConnectionListener {
    private final List<Connection> connections = new ArrayList<>();

    public List<Connection> getConnections() {
        return connections;
    }
}
