// Stand-in for Minecraft's Filterable: only the members this mod uses.
package net.minecraft.server.network;

public class Filterable {
}
