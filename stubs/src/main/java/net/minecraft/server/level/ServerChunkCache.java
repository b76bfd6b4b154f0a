// Stand-in for Minecraft's ServerChunkCache: only the members this mod uses.
package net.minecraft.server.level;

public class ServerChunkCache {
}
