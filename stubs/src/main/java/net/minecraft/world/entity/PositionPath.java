// Stand-in for Minecraft's PositionPath: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class PositionPath {
    public static class Linear extends PositionPath {
        private final Vec3 target;

        public Linear(Vec3 target) {
            this.target = target;
        }

        public Vec3 target() { return target; }
    }
}
