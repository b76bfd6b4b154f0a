// Stand-in for Minecraft's PitcherCropBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class PitcherCropBlock {
}
