// Stand-in for Minecraft's ClientChunkCache: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class ClientChunkCache {
}
