// Stand-in for Minecraft's IronBarsBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class IronBarsBlock {
}
