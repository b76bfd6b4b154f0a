// Stand-in for Minecraft's EatBlockGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class EatBlockGoal {
}
