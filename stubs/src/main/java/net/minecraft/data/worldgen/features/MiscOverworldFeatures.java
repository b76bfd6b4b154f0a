// Stand-in for Minecraft's MiscOverworldFeatures: only the members this mod uses.
package net.minecraft.data.worldgen.features;

public class MiscOverworldFeatures {
}
