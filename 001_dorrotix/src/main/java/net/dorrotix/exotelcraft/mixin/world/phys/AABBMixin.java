/*
 * Mixes an edge lookup into AABB. For a direction, it returns the box's coordinate on that
 * direction's axis: the maximum when the direction points positive and the minimum when it points
 * negative.
 */
package net.dorrotix.exotelcraft.mixin.world.phys;

import net.dorrotix.exotelcraft.EdgeProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AABB.class)
public abstract class AABBMixin implements EdgeProvider {

    @Shadow public abstract double max(Direction.Axis axis);

    @Shadow public abstract double min(Direction.Axis axis);

    @Override
    public double edge(Direction direction) {
        Direction.Axis axis = direction.getAxis();
        // For example, EAST lies on the X axis and points positive, so it yields max(X); WEST
        // yields min(X) of the same box.
        return direction.getAxisDirection() == Direction.AxisDirection.POSITIVE ? max(axis) : min(axis);
    }
}
