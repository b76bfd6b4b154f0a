// Stand-in for Minecraft's Mount: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class Mount {
    public static <E extends LivingEntity> BehaviorControl<E> create(float speedModifier) {
        // Never mounts, unlike Minecraft.
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) { return false; }
        };
    }
}
