// Stand-in for Minecraft's EndPortalFrameBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class EndPortalFrameBlock {
}
