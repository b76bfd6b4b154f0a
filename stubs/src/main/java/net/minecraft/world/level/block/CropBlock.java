// Stand-in for Minecraft's CropBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CropBlock {
}
