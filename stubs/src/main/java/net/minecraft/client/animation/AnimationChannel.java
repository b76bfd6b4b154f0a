// Stand-in for Minecraft's AnimationChannel: only the members this mod uses.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    @FunctionalInterface
    public interface Interpolation {
        Vector3f apply(Vector3f result, float alpha, Keyframe[] keyframes, int current, int target, float scale);
    }

    public static class Targets {
        public static final Target POSITION = (part, value) -> {
            part.x += value.x();
            part.y += value.y();
            part.z += value.z();
        };
        public static final Target ROTATION = (part, value) -> {
            part.xRot += value.x();
            part.yRot += value.y();
            part.zRot += value.z();
        };
    }

    public static class Interpolations {
        public static final Interpolation LINEAR = (result, alpha, keyframes, current, target, scale) -> {
            Vector3f from = new Vector3f(keyframes[current].target());
            Vector3f to = new Vector3f(keyframes[target].target());
            return from.lerp(to, alpha, result).mul(scale);
        };
    }
}
