// Stand-in for Minecraft's Sensor: only the members this mod uses.
package net.minecraft.world.entity.ai.sensing;

import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * Unlike Minecraft, tick runs doTick on every call, ignoring scanRate, and the isEntity checks
 * always return false.
 */
public class Sensor<E extends LivingEntity> {
    private final int scanRate;

    public Sensor(int scanRate) {
        this.scanRate = scanRate;
    }

    public Sensor() {
        this(20);
    }

    public final void tick(ServerLevel level, E entity) { doTick(level, entity); }
    protected void doTick(ServerLevel level, E entity) { }
    public Set<MemoryModuleType<?>> requires() { return Set.of(); }

    public static boolean isEntityTargetable(ServerLevel level, LivingEntity entity, LivingEntity target) { return false; }
    public static boolean isEntityAttackable(ServerLevel level, LivingEntity entity, LivingEntity target) { return false; }
    public static boolean isEntityAttackableIgnoringLineOfSight(ServerLevel level, LivingEntity entity, LivingEntity target) { return false; }
}
