/*
 * An EyeOfEnder subclass with two constructors: one takes an entity type and forwards to the
 * vanilla constructor, and the other builds the entity with ModEntities.SNOW_SHELL and places it
 * at the given coordinates.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.level.Level;

public class CustomEyeOfEnder extends EyeOfEnder {

    public CustomEyeOfEnder(EntityType<? extends CustomEyeOfEnder> type, Level level) {
        super((EntityType<? extends EyeOfEnder>) type, level);
    }

    public CustomEyeOfEnder(Level level, double x, double y, double z) {
        this(ModEntities.SNOW_SHELL, level);
        this.setPos(x, y, z);
    }
}
