// Stand-in for Minecraft's ServerList: only the members this mod uses.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public class ServerList {
    private final Minecraft minecraft;
    private final List<ServerData> serverList = new ArrayList<>();

    public ServerList(Minecraft minecraft) { this.minecraft = minecraft; }

    public void load() {}
    public void save() {}
    public ServerData get(int index) { return this.serverList.get(index); }
    public void remove(ServerData data) { this.serverList.remove(data); }

    public void add(ServerData data, boolean hidden) {
        if (!hidden) this.serverList.add(0, data);
    }

    public int size() { return this.serverList.size(); }

    public void swap(int a, int b) {
        ServerData data = this.serverList.get(a);
        this.serverList.set(a, this.serverList.get(b));
        this.serverList.set(b, data);
    }
}
