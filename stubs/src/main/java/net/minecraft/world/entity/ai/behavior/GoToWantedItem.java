// Stand-in for Minecraft's GoToWantedItem: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class GoToWantedItem {
    public static <E extends LivingEntity> BehaviorControl<E> create(Predicate<E> predicate, float speedModifier, boolean hasTarget, int maxDistToWalk) {
        // Never fires; Minecraft walks toward the nearest wanted item.
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) { return false; }
        };
    }
}
