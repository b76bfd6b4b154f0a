// Stand-in for Minecraft's CeilingHangingSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CeilingHangingSignBlock {
}
