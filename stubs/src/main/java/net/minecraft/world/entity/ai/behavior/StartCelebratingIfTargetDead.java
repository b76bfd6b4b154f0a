// Stand-in for Minecraft's StartCelebratingIfTargetDead: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.BiPredicate;
import net.minecraft.world.entity.LivingEntity;

public class StartCelebratingIfTargetDead {
    public static BehaviorControl<LivingEntity> create(int celebrateDuration, BiPredicate<LivingEntity, LivingEntity> dancePredicate) {
        // Never starts celebrating, unlike Minecraft.
        return NoOp.create();
    }
}
