// Stand-in for Minecraft's Feature: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature;

public class Feature<T> {
}
