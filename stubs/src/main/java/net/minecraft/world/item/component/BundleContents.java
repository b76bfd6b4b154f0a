// Stand-in for Minecraft's BundleContents: only the members this mod uses.
package net.minecraft.world.item.component;

public class BundleContents {
}
