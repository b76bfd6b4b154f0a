// Stand-in for Minecraft's LookAtPlayerGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal {
}
