// Stand-in for Minecraft's SetWalkTargetAwayFrom: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class SetWalkTargetAwayFrom {
    /**
     * Both never fire; Minecraft walks the mob away from the remembered spot.
     */
    public static OneShot<PathfinderMob> pos(MemoryModuleType<BlockPos> walkTargetAwayFromMemory, float speedModifier, int desiredDistance, boolean hasTarget) {
        return NoOp.create();
    }

    public static OneShot<PathfinderMob> entity(MemoryModuleType<? extends Entity> walkTargetAwayFromMemory, float speedModifier, int desiredDistance, boolean hasTarget) {
        return NoOp.create();
    }
}
