// Stand-in for Minecraft's EndFeatures: only the members this mod uses.
package net.minecraft.data.worldgen.features;

public class EndFeatures {
}
