// Stand-in for Minecraft's OneShot: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;

public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) { return trigger(level, entity, gameTime); }
    /**
     * Does nothing; Minecraft stops the one-shot here, resetting its status.
     */
    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) { }
    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) { }
}
