// Stand-in for Minecraft's Vec2: only the members this mod uses.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 add(Vec2 other) {
        return new Vec2(x + other.x, y + other.y);
    }

    public Vec2 scale(float factor) {
        return new Vec2(x * factor, y * factor);
    }

    public Vec2 normalized() {
        float length = (float) Math.sqrt(x * x + y * y);
        return length < 1.0E-4F ? new Vec2(0.0F, 0.0F) : new Vec2(x / length, y / length);
    }

    public Vec2 negated() {
        return new Vec2(-x, -y);
    }

    public float dot(Vec2 other) {
        return x * other.x + y * other.y;
    }

    public float distanceToSqr(Vec2 other) {
        float dx = other.x - x;
        float dy = other.y - y;
        return dx * dx + dy * dy;
    }
}
