// Stand-in for Minecraft's Services: only the members this mod uses.
package net.minecraft.server;

public class Services {
}
