/*
 * EyeOfEnder subclass that adds no behaviour of its own; the positional constructor creates one of
 * type ModEntities.PROJECTILE and places it at the given coordinates.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.EyeOfEnder;
import net.minecraft.world.level.Level;

public class ThrownEyeOfEnder extends EyeOfEnder {
    public ThrownEyeOfEnder(EntityType<? extends ThrownEyeOfEnder> entityType, Level world) {
        super((EntityType) entityType, world);
    }

    public ThrownEyeOfEnder(Level level, double x, double y, double z) {
        this(ModEntities.PROJECTILE, level);
        this.setPos(x, y, z);
    }
}
