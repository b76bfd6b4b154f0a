/*
 * Adds EntityExtension to Bogged. hasPotatoVariant compares the exact runtime type with BOGGED, so
 * it is true only for entities of that type and false for any other type built on Bogged.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.EntityExtension;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Bogged;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Bogged.class, priority = 1)
public abstract class BoggedMixin extends AbstractSkeleton implements EntityExtension {
    protected BoggedMixin(EntityType<? extends AbstractSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        return getType() == EntityTypes.BOGGED;
    }
}
