/*
 * Gives armadillos an answer to EntityExtension's hasPotatoVariant question, based on the entity
 * type of the instance.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal.armadillo;

import net.dorrotix.exotelcraft.EntityExtension;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.armadillo.Armadillo;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Armadillo.class, priority = 1)
public abstract class ArmadilloMixin extends Animal implements EntityExtension {

    protected ArmadilloMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // True only when the runtime type is exactly the armadillo entity type, so any other type
        // built on this class answers false.
        return getType() == EntityTypes.ARMADILLO;
    }
}
