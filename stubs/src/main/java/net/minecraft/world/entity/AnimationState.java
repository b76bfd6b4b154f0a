// Stand-in for Minecraft's AnimationState: only the members this mod uses.
package net.minecraft.world.entity;

public class AnimationState {
}
