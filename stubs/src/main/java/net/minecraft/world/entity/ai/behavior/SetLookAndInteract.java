// Stand-in for Minecraft's SetLookAndInteract: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class SetLookAndInteract {
    /**
     * Never sets look targets, unlike Minecraft.
     */
    public static BehaviorControl<LivingEntity> create(EntityType<?> type, int interactionRange) { return NoOp.create(); }
}
