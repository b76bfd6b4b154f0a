// Stand-in for Minecraft's SimpleWaterloggedBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock extends BucketPickup, LiquidBlockContainer {
}
