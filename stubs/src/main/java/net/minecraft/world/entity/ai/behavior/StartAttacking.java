// Stand-in for Minecraft's StartAttacking: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class StartAttacking {
    /**
     * Both never fire; Minecraft sets whatever attack target targetFinder returns.
     */
    public static <E extends Mob> BehaviorControl<E> create(TargetFinder<E> targetFinder) { return NoOp.create(); }
    public static <E extends Mob> BehaviorControl<E> create(StartAttackingCondition<E> canAttack, TargetFinder<E> targetFinder) { return NoOp.create(); }

    @FunctionalInterface
    public interface StartAttackingCondition<E> {
        boolean test(ServerLevel level, E mob);
    }

    @FunctionalInterface
    public interface TargetFinder<E> {
        Optional<? extends LivingEntity> get(ServerLevel level, E mob);
    }
}
