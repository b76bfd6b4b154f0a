// Stand-in for Minecraft's FaceAttachedHorizontalDirectionalBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class FaceAttachedHorizontalDirectionalBlock {
}
