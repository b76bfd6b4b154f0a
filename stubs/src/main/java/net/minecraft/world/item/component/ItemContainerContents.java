// Stand-in for Minecraft's ItemContainerContents: only the members this mod uses.
package net.minecraft.world.item.component;

public class ItemContainerContents {
}
