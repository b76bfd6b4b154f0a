/*
 * Makes Creeper a GridAttachable that reports a potato variant only for the plain creeper type.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Creeper.class, priority = 1)
public abstract class CreeperMixin extends Monster implements GridAttachable {
    protected CreeperMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // Identity comparison: a subclass with its own EntityType inherits this method but returns
        // false.
        return this.getType() == EntityType.CREEPER;
    }
}
