// Stand-in for Minecraft's BehaviorUtils: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class BehaviorUtils {
}
