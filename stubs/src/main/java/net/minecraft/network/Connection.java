// Stand-in for Minecraft's Connection: only the members this mod uses.
package net.minecraft.network;

public class Connection {
}
