// Stand-in for Minecraft's FurnaceMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class FurnaceMenu {
}
