// Stand-in for Minecraft's SwellGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class SwellGoal {
}
