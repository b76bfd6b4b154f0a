// Stand-in for Minecraft's ServerLinks: only the members this mod uses.
package net.minecraft.server;

public class ServerLinks {
}
