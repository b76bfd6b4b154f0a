// Stand-in for Minecraft's HumanoidArm: only the members this mod uses.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;
}
