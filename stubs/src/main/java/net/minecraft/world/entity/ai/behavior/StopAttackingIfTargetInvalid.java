// Stand-in for Minecraft's StopAttackingIfTargetInvalid: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class StopAttackingIfTargetInvalid {
    /**
     * Never fires; Minecraft clears an invalid attack target.
     */
    public static <E extends Mob> BehaviorControl<E> create(StopAttackCondition condition) { return NoOp.create(); }

    @FunctionalInterface
    public interface StopAttackCondition {
        boolean test(ServerLevel level, LivingEntity target);
    }
}
