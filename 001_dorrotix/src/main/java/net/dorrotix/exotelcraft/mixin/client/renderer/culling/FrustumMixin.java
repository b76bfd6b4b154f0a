/*
 * Gives Frustum an isVisible box test for AreaVisibility and VisibilityFrustum. The box corners
 * are shifted by the camera position, narrowed to float and passed to JOML's
 * FrustumIntersection.testAab.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.culling;

import net.dorrotix.exotelcraft.AreaVisibility;
import net.dorrotix.exotelcraft.VisibilityFrustum;
import net.minecraft.client.renderer.culling.Frustum;

import org.joml.FrustumIntersection;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = Frustum.class, priority = 1)
public class FrustumMixin implements AreaVisibility, VisibilityFrustum {
    @Shadow private double camX;
    @Shadow private double camY;
    @Shadow private double camZ;
    @Shadow @Final private FrustumIntersection intersection;
    @Override
    public boolean isVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Subtracting in double before the cast keeps precision far from the origin. For example,
        // minX 30000000.25 with camX 30000000 gives exactly 0.25, whereas a float near 3e7 has a
        // spacing of 2.
        float originX = (float)(minX - camX);
        float originY = (float)(minY - camY);
        float originZ = (float)(minZ - camZ);
        float extentX = (float)(maxX - camX);
        float extentY = (float)(maxY - camY);
        float extentZ = (float)(maxZ - camZ);
        // testAab takes the min corner and then the max corner, so the extent values here are the
        // relative max corner, not a size.
        return intersection.testAab(originX, originY, originZ, extentX, extentY, extentZ);
    }
}
