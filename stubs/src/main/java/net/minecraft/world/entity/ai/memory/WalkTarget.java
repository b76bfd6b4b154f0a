// Stand-in for Minecraft's WalkTarget: only the members this mod uses.
package net.minecraft.world.entity.ai.memory;

public class WalkTarget {
}
