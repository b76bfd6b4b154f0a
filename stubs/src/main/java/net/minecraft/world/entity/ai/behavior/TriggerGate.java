// Stand-in for Minecraft's TriggerGate: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;

public class TriggerGate {
    public static <E extends LivingEntity> OneShot<E> triggerOneShuffled(List<? extends Pair<? extends Trigger<? super E>, Integer>> triggers) {
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) {
                // Tries triggers in list order with weights ignored; Minecraft shuffles them by
                // weight first.
                for (Pair<? extends Trigger<? super E>, Integer> pair : triggers) {
                    if (pair.getFirst().trigger(level, entity, gameTime)) return true;
                }
                return false;
            }
        };
    }
}
