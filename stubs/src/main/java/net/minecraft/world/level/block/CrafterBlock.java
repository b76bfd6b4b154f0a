// Stand-in for Minecraft's CrafterBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CrafterBlock {
}
