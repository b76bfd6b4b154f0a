// Stand-in for Minecraft's TargetingConditions: only the members this mod uses.
package net.minecraft.world.entity.ai.targeting;

public class TargetingConditions {
}
