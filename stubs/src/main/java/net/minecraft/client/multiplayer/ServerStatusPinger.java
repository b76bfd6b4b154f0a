// Stand-in for Minecraft's ServerStatusPinger: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class ServerStatusPinger {
    public void tick() {}
    public void removeAll() {}
}
