// Stand-in for Minecraft's ServerData: only the members this mod uses.
package net.minecraft.client.multiplayer;

import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.status.ServerStatus;

public class ServerData {
    public String name;
    public String ip;
    public Component status;
    public Component motd;
    public long ping;
    public int protocol;
    public Component version;
    public List<Component> playerList = Collections.emptyList();
    public ServerStatus.Players players;
    private final Type type;
    private State state = State.INITIAL;
    private byte[] iconBytes;

    public ServerData(String name, String ip, Type type) {
        this.name = name;
        this.ip = ip;
        this.type = type;
    }

    public State state() { return this.state; }
    public void setState(State state) { this.state = state; }
    public Type type() { return this.type; }
    public byte[] getIconBytes() { return this.iconBytes; }
    public void setIconBytes(byte[] iconBytes) { this.iconBytes = iconBytes; }

    public void copyNameIconFrom(ServerData other) {
        this.ip = other.ip;
        this.name = other.name;
        this.iconBytes = other.iconBytes;
    }

    public void copyFrom(ServerData other) {
        // This copies only ip, name and icon, while Minecraft also copies the resource pack status
        // and the type.
        this.copyNameIconFrom(other);
    }

    public enum State {
        INITIAL, PINGING, UNREACHABLE, INCOMPATIBLE, SUCCESSFUL
    }

    public enum Type {
        LAN, REALM, OTHER
    }
}
