// Stand-in for Minecraft's AzaleaBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AzaleaBlock {
}
