// Stand-in for Minecraft's TickTask: only the members this mod uses.
package net.minecraft.server;

public class TickTask {
}
