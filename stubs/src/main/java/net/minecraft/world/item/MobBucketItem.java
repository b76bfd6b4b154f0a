// Stand-in for Minecraft's MobBucketItem: only the members this mod uses.
package net.minecraft.world.item;

public class MobBucketItem {
}
