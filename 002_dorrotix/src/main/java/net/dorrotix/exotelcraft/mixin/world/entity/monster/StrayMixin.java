/*
 * Makes Stray a GridAttachable whose hasPotatoVariant is decided by its exact entity type.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Stray.class, priority = 1)
public abstract class StrayMixin extends AbstractSkeleton implements GridAttachable {
    protected StrayMixin(EntityType<? extends AbstractSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // Identity comparison; a subclass registered under a different type returns false here.
        return this.getType() == EntityType.STRAY;
    }
}
