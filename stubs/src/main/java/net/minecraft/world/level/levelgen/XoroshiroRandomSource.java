// Stand-in for Minecraft's XoroshiroRandomSource: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class XoroshiroRandomSource {
}
