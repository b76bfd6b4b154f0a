// Stand-in helper, not a Minecraft type: the one-shot behaviour that this package's behaviour factories hand back; it never fires.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

final class NoOp {
    private NoOp() {
    }

    static <E extends LivingEntity> OneShot<E> create() {
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) { return false; }
        };
    }
}
