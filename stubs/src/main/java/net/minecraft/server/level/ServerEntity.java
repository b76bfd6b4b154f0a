// Stand-in for Minecraft's ServerEntity: only the members this mod uses.
package net.minecraft.server.level;

public class ServerEntity {
}
