// Stand-in for Minecraft's ChestMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class ChestMenu {
}
