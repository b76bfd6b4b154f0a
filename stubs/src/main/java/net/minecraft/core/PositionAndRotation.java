// Stand-in for Minecraft's PositionAndRotation: only the members this mod uses.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record PositionAndRotation(Vec3 position, float yRot, float xRot) {
    public static PositionAndRotation of(Vec3 position, float yRot, float xRot) { return new PositionAndRotation(position, yRot, xRot); }
}
