// Stand-in for Minecraft's InteractWithDoor: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;

public class InteractWithDoor {
    /**
     * Opens no doors, unlike Minecraft.
     */
    public static BehaviorControl<LivingEntity> create() { return NoOp.create(); }
}
