// Stand-in for Minecraft's ServerList: only the members this mod uses.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class ServerList {
    private final Minecraft minecraft;
    private final List<ServerData> serverList = new ArrayList<>();
    private final List<ServerData> hiddenServerList = new ArrayList<>();

    public ServerList(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * load and save do nothing here, while Minecraft reads and writes the list in servers.dat.
     */
    public void load() {}
    public void save() {}
    public ServerData get(int index) { return this.serverList.get(index); }

    public ServerData get(String ip) {
        for (ServerData data : this.serverList) {
            if (data.ip.equals(ip)) return data;
        }
        for (ServerData data : this.hiddenServerList) {
            if (data.ip.equals(ip)) return data;
        }
        return null;
    }

    public ServerData unhide(String ip) {
        for (int i = 0; i < this.hiddenServerList.size(); i++) {
            ServerData data = this.hiddenServerList.get(i);
            if (data.ip.equals(ip)) {
                this.hiddenServerList.remove(i);
                this.serverList.add(data);
                return data;
            }
        }
        return null;
    }

    public void remove(ServerData data) {
        if (!this.serverList.remove(data)) this.hiddenServerList.remove(data);
    }

    public void add(ServerData data, boolean hidden) {
        // Minecraft caps the hidden list at 16, dropping the oldest entries, while this stub keeps
        // every entry.
        if (hidden) this.hiddenServerList.add(0, data);
        else this.serverList.add(data);
    }

    public int size() { return this.serverList.size(); }

    public void swap(int a, int b) {
        ServerData data = this.serverList.get(a);
        this.serverList.set(a, this.serverList.get(b));
        this.serverList.set(b, data);
    }
}
