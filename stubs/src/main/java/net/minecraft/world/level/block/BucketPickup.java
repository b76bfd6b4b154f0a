// Stand-in for Minecraft's BucketPickup: only the members this mod uses.
package net.minecraft.world.level.block;

public interface BucketPickup {
}
