// Stand-in for Minecraft's Shapes: only the members this mod uses.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape();
    private static final VoxelShape BLOCK = box(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    /**
     * Reversed bounds are swapped by AABB here; Minecraft throws IllegalArgumentException when a
     * min exceeds its max.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return create(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    public static VoxelShape create(AABB box) {
        VoxelShape shape = new VoxelShape();
        shape.boxes.add(box);
        return shape;
    }

    public static VoxelShape or(VoxelShape first, VoxelShape second) {
        VoxelShape shape = new VoxelShape();
        shape.boxes.addAll(first.boxes);
        shape.boxes.addAll(second.boxes);
        return shape;
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        VoxelShape shape = first;
        for (VoxelShape other : others) {
            shape = or(shape, other);
        }
        return shape;
    }

    /**
     * op is ignored: this only tests box overlap, as AND would.
     */
    public static boolean joinIsNotEmpty(VoxelShape first, VoxelShape second, BooleanOp op) {
        for (AABB a : first.boxes) {
            for (AABB b : second.boxes) {
                if (a.intersects(b)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
