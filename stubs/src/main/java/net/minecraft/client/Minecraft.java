// Stand-in for Minecraft's Minecraft: only the members this mod uses.
package net.minecraft.client;

public class Minecraft {
}
