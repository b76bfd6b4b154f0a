// Stand-in for Minecraft's VoxelShape: only the members this mod uses.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    public final DiscreteVoxelShape shape = new DiscreteVoxelShape();
    final List<AABB> boxes = new ArrayList<>();

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public double min(Direction.Axis axis) {
        AABB b = bounds();
        return b == null ? Double.POSITIVE_INFINITY : axis.choose(b.minX, b.minY, b.minZ);
    }

    public double max(Direction.Axis axis) {
        AABB b = bounds();
        return b == null ? Double.NEGATIVE_INFINITY : axis.choose(b.maxX, b.maxY, b.maxZ);
    }

    public AABB bounds() {
        AABB result = null;
        for (AABB box : boxes) {
            result = result == null ? box : new AABB(Math.min(result.minX, box.minX), Math.min(result.minY, box.minY), Math.min(result.minZ, box.minZ),
                    Math.max(result.maxX, box.maxX), Math.max(result.maxY, box.maxY), Math.max(result.maxZ, box.maxZ));
        }
        return result;
    }

    /**
     * Returns this shape unchanged, unlike Minecraft, which builds a new merged shape.
     */
    public VoxelShape optimize() {
        return this;
    }

    public VoxelShape move(double x, double y, double z) {
        VoxelShape moved = new VoxelShape();
        for (AABB box : boxes) {
            moved.boxes.add(box.move(x, y, z));
        }
        return moved;
    }

    public VoxelShape move(Vec3i offset) {
        return move(offset.getX(), offset.getY(), offset.getZ());
    }

    /**
     * Always empty here, whereas Minecraft returns the nearest point for a non-empty shape.
     */
    public Optional<Vec3> closestPointTo(Vec3 point) {
        return Optional.empty();
    }

    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
        for (AABB box : boxes) {
            consumer.consume(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
        }
    }
}
