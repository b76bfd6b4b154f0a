/*
 * Makes Skeleton a GridAttachable whose hasPotatoVariant answers true only for its own type.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Skeleton.class, priority = 1)
public abstract class SkeletonMixin extends AbstractSkeleton implements GridAttachable {
    protected SkeletonMixin(EntityType<? extends AbstractSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // Identity check on the registered type; a subclass registered under another type falls
        // through to false.
        return this.getType() == EntityType.SKELETON;
    }
}
