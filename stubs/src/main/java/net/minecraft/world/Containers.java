// Stand-in for Minecraft's Containers: only the members this mod uses.
package net.minecraft.world;

public class Containers {
}
