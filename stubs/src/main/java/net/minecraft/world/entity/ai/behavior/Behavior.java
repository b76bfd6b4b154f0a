// Stand-in for Minecraft's Behavior: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int minDuration;
    private final int maxDuration;
    private boolean running;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this(entryCondition, 60);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this(entryCondition, duration, duration);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (hasRequiredMemories(entity) && checkExtraStartConditions(level, entity)) {
            this.running = true;
            // The run always ends minDuration ticks on, so maxDuration is ignored; Minecraft adds
            // a random extra of up to maxDuration minus minDuration ticks.
            this.endTimestamp = gameTime + this.minDuration;
            start(level, entity, gameTime);
            return true;
        }
        return false;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (!timedOut(gameTime) && canStillUse(level, entity, gameTime)) tick(level, entity, gameTime);
        else doStop(level, entity, gameTime);
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) {
        this.running = false;
        stop(level, entity, gameTime);
    }

    protected void start(ServerLevel level, E entity, long gameTime) { }
    protected void tick(ServerLevel level, E entity, long gameTime) { }
    protected void stop(ServerLevel level, E entity, long gameTime) { }
    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) { return false; }
    protected boolean timedOut(long gameTime) { return gameTime > this.endTimestamp; }
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) { return true; }
    protected boolean hasRequiredMemories(E entity) {
        for (Map.Entry<MemoryModuleType<?>, MemoryStatus> entry : this.entryCondition.entrySet()) {
            if (!entity.getBrain().checkMemory(entry.getKey(), entry.getValue())) return false;
        }
        return true;
    }
}
