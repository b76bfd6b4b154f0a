// Stand-in for Minecraft's SetWalkTargetFromAttackTargetIfTargetOutOfReach: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Mob;

public class SetWalkTargetFromAttackTargetIfTargetOutOfReach {
    /**
     * Never sets a walk target.
     */
    public static BehaviorControl<Mob> create(float speedModifier) { return NoOp.create(); }
}
