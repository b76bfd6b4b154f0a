// Stand-in for Minecraft's WalkAnimationState: only the members this mod uses.
package net.minecraft.world.entity;

public class WalkAnimationState {
    public float speedOld;
    public float speed;
    public float position;
}
