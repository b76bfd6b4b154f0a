/*
 * Adds EntityExtension to Skeleton. hasPotatoVariant compares the exact runtime type with
 * SKELETON, so only plain skeletons report true, even though other skeleton kinds share the same
 * abstract base.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.EntityExtension;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Skeleton.class, priority = 1)
public abstract class SkeletonMixin extends AbstractSkeleton implements EntityExtension {
    protected SkeletonMixin(EntityType<? extends AbstractSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        return getType() == EntityTypes.SKELETON;
    }
}
