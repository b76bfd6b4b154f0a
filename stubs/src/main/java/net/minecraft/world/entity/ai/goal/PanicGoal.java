// Stand-in for Minecraft's PanicGoal: only the members this mod uses.
package net.minecraft.world.entity.ai.goal;

public class PanicGoal {
}
