/*
 * A ghast subclass that adds no behaviour; its constructor only hands the entity type and level to
 * Ghast.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's ghast.
public class ExoGhastEntity extends Ghast {
    public ExoGhastEntity(EntityType<? extends ExoGhastEntity> type, Level level) {
        super(type, level);
    }
}
