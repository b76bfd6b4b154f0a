// Stand-in for Minecraft's RedStoneOreBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class RedStoneOreBlock {
}
