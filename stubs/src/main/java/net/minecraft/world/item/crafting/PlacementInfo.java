// Stand-in for Minecraft's PlacementInfo: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class PlacementInfo {
}
