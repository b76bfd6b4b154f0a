// Stand-in for Minecraft's StackedContentsCompatible: only the members this mod uses.
package net.minecraft.world.inventory;

public class StackedContentsCompatible {
}
