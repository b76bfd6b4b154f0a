// Stand-in for Minecraft's Entity: only the members this mod uses.
package net.minecraft.world.entity;

public class Entity {
    public static class MoveFunction {
    }
    public static class Movement {
    }
    public static class MovementEmission {
    }
    public static class RemovalReason {
    }
}
