// Stand-in for Minecraft's HitResult: only the members this mod uses.
package net.minecraft.world.phys;

public class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Type getType() {
        return Type.MISS;
    }

    public Vec3 getLocation() {
        return location;
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
