// Stand-in for Minecraft's PoseStack: only the members this mod uses.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;
import com.mojang.math.Transformation;
import java.util.ArrayDeque;
import java.util.Deque;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Quaternionfc;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void pushPose() {
        this.poses.addLast(this.poses.getLast().copy());
    }

    public void popPose() {
        this.poses.removeLast();
    }

    public Pose last() {
        return this.poses.getLast();
    }

    public boolean isEmpty() {
        return this.poses.size() == 1;
    }

    public void setIdentity() {
        this.last().pose.identity();
        this.last().normal.identity();
    }

    public void translate(float x, float y, float z) {
        this.last().pose.translate(x, y, z);
    }

    public void translate(double x, double y, double z) {
        this.translate((float) x, (float) y, (float) z);
    }

    public void translate(Vec3 v) {
        this.translate(v.x, v.y, v.z);
    }

    /**
     * Only the position matrix is scaled; Minecraft also scales the normal matrix by the inverse
     * factors.
     */
    public void scale(float x, float y, float z) {
        this.last().pose.scale(x, y, z);
    }

    public void mulPose(Quaternionfc q) {
        this.last().pose.rotate(q);
        this.last().normal.rotate(q);
    }

    /**
     * Only the position matrix changes; Minecraft also updates the normal matrix unless the matrix
     * is a pure translation.
     */
    public void mulPose(Matrix4fc m) {
        this.last().pose.mul(m);
    }

    public void mulPose(Transformation t) {
        this.last().pose.mul(t.getMatrix());
    }

    public void rotate(Quaternionfc q) {
        this.mulPose(q);
    }

    public void rotate(Axis axis, float radians) {
        this.mulPose(axis.rotation(radians));
    }

    public void rotateDegrees(Axis axis, float degrees) {
        this.mulPose(axis.rotationDegrees(degrees));
    }

    public void rotateAround(Quaternionfc q, float x, float y, float z) {
        this.last().pose.rotateAround(q, x, y, z);
        this.last().normal.rotate(q);
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return this.pose;
        }

        public Matrix3f normal() {
            return this.normal;
        }

        public Pose copy() {
            return new Pose(new Matrix4f(this.pose), new Matrix3f(this.normal));
        }
    }
}
