/*
 * Makes Bogged a GridAttachable whose hasPotatoVariant depends on its exact entity type.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Bogged;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Bogged.class, priority = 1)
public abstract class BoggedMixin extends AbstractSkeleton implements GridAttachable {
    protected BoggedMixin(EntityType<? extends AbstractSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // Compared by identity, so any subclass registered under another EntityType answers false.
        return this.getType() == EntityType.BOGGED;
    }
}
