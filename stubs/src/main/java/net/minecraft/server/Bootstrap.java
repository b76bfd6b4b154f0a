// Stand-in for Minecraft's Bootstrap: only the members this mod uses.
package net.minecraft.server;

public class Bootstrap {
}
