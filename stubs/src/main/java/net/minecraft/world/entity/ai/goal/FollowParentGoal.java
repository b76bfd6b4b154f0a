// Stand-in for Minecraft's FollowParentGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class FollowParentGoal {
}
