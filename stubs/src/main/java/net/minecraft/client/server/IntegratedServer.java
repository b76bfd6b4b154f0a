// Stand-in for Minecraft's IntegratedServer: only the members this mod uses.
package net.minecraft.client.server;

public class IntegratedServer {
}
