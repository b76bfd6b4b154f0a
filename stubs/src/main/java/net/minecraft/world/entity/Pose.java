// Stand-in for Minecraft's Pose: only the members this mod uses.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, SLEEPING, ROARING, EMERGING, DIGGING;
}
