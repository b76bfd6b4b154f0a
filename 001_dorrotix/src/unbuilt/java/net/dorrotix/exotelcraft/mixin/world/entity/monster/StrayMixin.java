/*
 * Adds EntityExtension to Stray. hasPotatoVariant compares the exact runtime type with STRAY, so
 * it reports true only for strays and not for other skeleton kinds.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.EntityExtension;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Stray.class, priority = 1)
public abstract class StrayMixin extends AbstractSkeleton implements EntityExtension {

    protected StrayMixin(EntityType<? extends AbstractSkeleton> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        return getType() == EntityTypes.STRAY;
    }
}
