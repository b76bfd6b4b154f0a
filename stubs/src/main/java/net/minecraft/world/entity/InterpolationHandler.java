// Stand-in for Minecraft's InterpolationHandler: only the members this mod uses.
package net.minecraft.world.entity;

public interface InterpolationHandler {
    default void interpolateTo(PositionPath path, Float yRot, Float xRot, boolean force) { }
}
