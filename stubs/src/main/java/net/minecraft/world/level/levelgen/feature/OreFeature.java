// Stand-in for Minecraft's OreFeature: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

public class OreFeature {
}
