// Stand-in for Minecraft's ServerData: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class ServerData {
    public static class State {
    }
    public static class Type {
    }
}
