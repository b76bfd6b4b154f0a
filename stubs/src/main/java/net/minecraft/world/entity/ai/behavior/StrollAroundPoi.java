// Stand-in for Minecraft's StrollAroundPoi: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StrollAroundPoi {
    /**
     * Never strolls, unlike Minecraft.
     */
    public static OneShot<PathfinderMob> create(MemoryModuleType<GlobalPos> memoryType, float speedModifier, int maxDistanceFromPoi) { return NoOp.create(); }
}
