/*
 * Makes AbstractSkeleton and every subclass a TransformableEntity without overriding any interface
 * method here; the constructor only forwards to Monster.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractSkeleton.class)
public class AbstractSkeletonMixin extends Monster implements TransformableEntity {
    protected AbstractSkeletonMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }
}
