/*
 * Adds EntityExtension to Creeper. hasPotatoVariant compares the exact runtime type with CREEPER,
 * so only entities of that type report true and any other type extending Creeper reports false.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.EntityExtension;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Creeper.class, priority = 1)
public abstract class CreeperMixin extends Monster implements EntityExtension {
    protected CreeperMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        return getType() == EntityTypes.CREEPER;
    }
}
