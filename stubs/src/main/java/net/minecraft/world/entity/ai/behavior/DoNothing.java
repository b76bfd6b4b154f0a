// Stand-in for Minecraft's DoNothing: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class DoNothing implements BehaviorControl<LivingEntity> {
    private final int minDuration;
    private final int maxDuration;

    /**
     * Both durations go unused; Minecraft idles for a random span between them.
     */
    public DoNothing(int minDuration, int maxDuration) {
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public boolean tryStart(ServerLevel level, LivingEntity entity, long gameTime) { return true; }
    @Override
    public void tickOrStop(ServerLevel level, LivingEntity entity, long gameTime) { }
    @Override
    public void doStop(ServerLevel level, LivingEntity entity, long gameTime) { }
}
