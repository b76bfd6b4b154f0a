// Stand-in for Minecraft's TemptGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class TemptGoal {
}
