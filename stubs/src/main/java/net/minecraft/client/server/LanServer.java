// Stand-in for Minecraft's LanServer: only the members this mod uses.
package net.minecraft.client.server;

public class LanServer {
}
