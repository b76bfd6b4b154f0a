// Stand-in for Minecraft's RandomStrollGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class RandomStrollGoal {
}
