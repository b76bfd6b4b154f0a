// Stand-in for Minecraft's Frustum: only the members this mod uses.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private double camX;
    private double camY;
    private double camZ;

    public void prepare(double camX, double camY, double camZ) {
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }

    public boolean isVisible(AABB box) {
        // Always true here; Minecraft tests the box against the view frustum.
        return true;
    }
}
