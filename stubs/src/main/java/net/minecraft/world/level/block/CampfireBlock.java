// Stand-in for Minecraft's CampfireBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CampfireBlock {
}
