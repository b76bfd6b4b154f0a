// Stand-in for Minecraft's Pools: only the members this mod uses.
package net.minecraft.data.worldgen;

public class Pools {
}
