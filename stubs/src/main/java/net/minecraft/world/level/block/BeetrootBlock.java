// Stand-in for Minecraft's BeetrootBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BeetrootBlock {
}
