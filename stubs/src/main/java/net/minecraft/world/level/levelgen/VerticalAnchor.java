// Stand-in for Minecraft's VerticalAnchor: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class VerticalAnchor {
}
