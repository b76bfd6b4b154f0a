// Stand-in for Minecraft's BaseRailBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BaseRailBlock {
}
