// Stand-in for Minecraft's ShulkerBoxBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class ShulkerBoxBlock {
}
