// Stand-in for Minecraft's FlatLayerInfo: only the members this mod uses.
package net.minecraft.world.level.levelgen.flat;

public class FlatLayerInfo {
}
