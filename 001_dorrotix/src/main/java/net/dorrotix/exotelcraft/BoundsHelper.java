package net.dorrotix.exotelcraft;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Search boxes around a point: a cube centred on the point that reaches the given distance out on every side.
 */
public final class BoundsHelper {
    private BoundsHelper() {
    }

    public static AABB boxAround(Vec3 center, double radius) {
        // A zero-size box at the centre grown by radius: radius 2 gives a cube 4 blocks wide.
        return new AABB(center, center).inflate(radius);
    }
}
