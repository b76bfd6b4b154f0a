// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class WaterAvoidingRandomStrollGoal {
}
