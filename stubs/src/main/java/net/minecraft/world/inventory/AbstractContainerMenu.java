// Stand-in for Minecraft's AbstractContainerMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
