// Stand-in for Minecraft's Beardifier: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class Beardifier {
}
