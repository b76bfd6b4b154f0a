// Stand-in for Minecraft's HasCustomInventoryScreen: only the members this mod uses.
package net.minecraft.world.entity;

public interface HasCustomInventoryScreen {
}
