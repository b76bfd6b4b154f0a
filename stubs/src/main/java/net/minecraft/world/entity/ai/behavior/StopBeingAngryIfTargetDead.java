// Stand-in for Minecraft's StopBeingAngryIfTargetDead: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public class StopBeingAngryIfTargetDead {
    /**
     * Never clears anger.
     */
    public static <E extends LivingEntity> BehaviorControl<E> create() { return NoOp.create(); }
}
