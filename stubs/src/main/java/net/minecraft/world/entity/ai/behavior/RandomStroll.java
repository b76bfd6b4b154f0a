// Stand-in for Minecraft's RandomStroll: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class RandomStroll {
}
