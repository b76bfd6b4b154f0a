// Stand-in for Minecraft's WorldStem: only the members this mod uses.
package net.minecraft.server;

public class WorldStem {
}
