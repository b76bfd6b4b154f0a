// Stand-in for Minecraft's SetWalkTargetFromLookTarget: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public class SetWalkTargetFromLookTarget {
    /**
     * Never sets a walk target.
     */
    public static OneShot<LivingEntity> create(float speedModifier, int closeEnoughDistance) {
        return NoOp.create();
    }
}
