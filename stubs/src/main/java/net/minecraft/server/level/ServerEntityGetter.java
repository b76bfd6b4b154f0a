// Stand-in for Minecraft's ServerEntityGetter: only the members this mod uses.
package net.minecraft.server.level;

public class ServerEntityGetter {
}
