// Stand-in for Minecraft's ServerAddress: only the members this mod uses.
package net.minecraft.client.multiplayer.resolver;

public class ServerAddress {
}
