// Stand-in for Minecraft's BreedGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class BreedGoal {
}
