// Stand-in for Minecraft's DispensibleContainerItem: only the members this mod uses.
package net.minecraft.world.item;

public interface DispensibleContainerItem {
}
