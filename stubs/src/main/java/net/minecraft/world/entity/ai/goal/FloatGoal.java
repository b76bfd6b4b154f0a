// Stand-in for Minecraft's FloatGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal {
}
