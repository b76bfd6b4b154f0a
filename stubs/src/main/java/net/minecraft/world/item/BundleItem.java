// Stand-in for Minecraft's BundleItem: only the members this mod uses.
package net.minecraft.world.item;

public class BundleItem {
}
