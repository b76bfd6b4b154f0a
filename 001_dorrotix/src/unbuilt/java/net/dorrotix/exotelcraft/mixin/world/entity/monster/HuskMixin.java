/*
 * Adds EntityExtension to Husk. hasPotatoVariant compares the exact runtime type with HUSK, so it
 * reports true only for husks and not for other zombie types.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.EntityExtension;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.zombie.Husk;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Husk.class, priority = 1)
public abstract class HuskMixin extends Zombie implements EntityExtension {
    public HuskMixin(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        return getType() == EntityTypes.HUSK;
    }
}
