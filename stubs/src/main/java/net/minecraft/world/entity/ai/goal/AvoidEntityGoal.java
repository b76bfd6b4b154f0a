// Stand-in for Minecraft's AvoidEntityGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class AvoidEntityGoal {
}
