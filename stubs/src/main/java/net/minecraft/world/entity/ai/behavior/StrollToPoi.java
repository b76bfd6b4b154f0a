// Stand-in for Minecraft's StrollToPoi: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StrollToPoi {
    /**
     * Never strolls, unlike Minecraft.
     */
    public static BehaviorControl<PathfinderMob> create(MemoryModuleType<GlobalPos> memoryType, float speedModifier, int closeEnoughDist, int maxDistanceFromPoi) { return NoOp.create(); }
}
