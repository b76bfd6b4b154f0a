// Stand-in for Minecraft's Noises: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class Noises {
}
