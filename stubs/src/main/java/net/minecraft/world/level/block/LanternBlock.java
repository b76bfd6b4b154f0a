// Stand-in for Minecraft's LanternBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class LanternBlock {
}
