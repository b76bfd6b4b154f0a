// Stand-in for Minecraft's StandingAndWallBlockItem: only the members this mod uses.
package net.minecraft.world.item;

public class StandingAndWallBlockItem {
}
