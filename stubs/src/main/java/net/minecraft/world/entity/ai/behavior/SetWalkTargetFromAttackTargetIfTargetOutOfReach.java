// Stand-in for Minecraft's SetWalkTargetFromAttackTargetIfTargetOutOfReach: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

public class SetWalkTargetFromAttackTargetIfTargetOutOfReach {
}
