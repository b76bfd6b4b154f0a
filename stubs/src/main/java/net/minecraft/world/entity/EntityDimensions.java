// Stand-in for Minecraft's EntityDimensions: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's record, which also holds entity attachment points, this stub has only width,
 * height, eye height and the fixed flag.
 */
public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
    public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * 0.85F, false); }
    public static EntityDimensions fixed(float width, float height) { return new EntityDimensions(width, height, height * 0.85F, true); }
    public EntityDimensions scale(float factor) { return scale(factor, factor); }
    public EntityDimensions scale(float widthFactor, float heightFactor) {
        return this.fixed ? this : new EntityDimensions(this.width * widthFactor, this.height * heightFactor, this.eyeHeight * heightFactor, false);
    }
    public EntityDimensions withEyeHeight(float eyeHeight) { return new EntityDimensions(this.width, this.height, eyeHeight, this.fixed); }
    public AABB makeBoundingBox(Vec3 pos) {
        return new AABB(pos.x - this.width / 2.0, pos.y, pos.z - this.width / 2.0, pos.x + this.width / 2.0, pos.y + this.height, pos.z + this.width / 2.0);
    }
}
