// Stand-in for Minecraft's SnowLayerBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class SnowLayerBlock {
}
