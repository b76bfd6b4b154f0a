// Stand-in for Minecraft's Camera: only the members this mod uses.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private Entity entity;

    public Vec3 position() { return this.position; }
    public Entity entity() { return this.entity; }
    public FogType getFluidInCamera() { return FogType.NONE; }
    public Matrix4f getViewRotationProjectionMatrix(Matrix4f dest) { return dest; }
    public NearPlane getNearPlane() { return new NearPlane(this.position); }

    public static class NearPlane {
        private final Vec3 center;

        NearPlane(Vec3 center) { this.center = center; }

        /**
         * Ignores x and y and returns the camera position, unlike Minecraft, which gives an offset
         * point on the plane.
         */
        public Vec3 getPointOnPlane(float x, float y) { return this.center; }
    }
}
