// Stand-in for Minecraft's ServerList: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class ServerList {
}
