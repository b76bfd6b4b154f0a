// Stand-in for Minecraft's BucketItem: only the members this mod uses.
package net.minecraft.world.item;

public class BucketItem {
}
