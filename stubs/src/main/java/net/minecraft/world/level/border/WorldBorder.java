// Stand-in for Minecraft's WorldBorder: only the members this mod uses.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private double minX = -2.9999984E7, minZ = -2.9999984E7, maxX = 2.9999984E7, maxZ = 2.9999984E7;

    public boolean isWithinBounds(BlockPos pos) { return isWithinBounds((double) pos.getX(), (double) pos.getZ()); }
    public boolean isWithinBounds(double x, double z) { return x >= minX && x < maxX && z >= minZ && z < maxZ; }
    public boolean isWithinBounds(AABB box) { return box.maxX > minX && box.minX < maxX && box.maxZ > minZ && box.minZ < maxZ; }
    public double getDistanceToBorder(Entity entity) { return getDistanceToBorder(entity.getX(), entity.getZ()); }
    public double getDistanceToBorder(double x, double z) { return Math.min(Math.min(x - minX, maxX - x), Math.min(z - minZ, maxZ - z)); }
    /**
     * Fixed at 0.0 here, while Minecraft's border keeps a settable safe zone of 5 blocks by
     * default.
     */
    public double getSafeZone() { return 0.0; }
    /**
     * Fixed at 0.0, while Minecraft defaults to 0.2 per block.
     */
    public double getDamagePerBlock() { return 0.0; }
    public BlockPos clampToBounds(BlockPos pos) { return clampToBounds((double) pos.getX(), (double) pos.getY(), (double) pos.getZ()); }
    public BlockPos clampToBounds(double x, double y, double z) { return BlockPos.containing(Math.max(minX, Math.min(maxX - 1.0, x)), y, Math.max(minZ, Math.min(maxZ - 1.0, z))); }
}
