// Stand-in for Minecraft's InteractGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class InteractGoal {
}
