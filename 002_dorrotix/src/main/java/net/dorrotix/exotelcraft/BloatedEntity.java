package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The moon cow: 002's name for 001's GlassCow (the glass-helmeted cow that seeks the spawn block), which does its job.
public class BloatedEntity extends GlassCow {
    /**
     * Passes the type through; all behaviour comes from GlassCow.
     */
    public BloatedEntity(EntityType<? extends BloatedEntity> type, Level level) {
        super(type, level);
    }
}
