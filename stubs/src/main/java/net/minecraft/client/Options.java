// Stand-in for Minecraft's Options: only the members this mod uses.
package net.minecraft.client;

public class Options {
}
