// Stand-in for Minecraft's TreeFeature: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

public class TreeFeature {
}
