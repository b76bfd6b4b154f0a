// Stand-in for Minecraft's FeatureUtils: only the members this mod uses.
package net.minecraft.data.worldgen.features;

public class FeatureUtils {
}
