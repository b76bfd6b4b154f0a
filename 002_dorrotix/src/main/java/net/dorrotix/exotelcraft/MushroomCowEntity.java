/*
 * Vanilla mooshroom behaviour under its own entity type: the constructor only passes the type the
 * registry gives it on to MushroomCow.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's mooshroom.
public class MushroomCowEntity extends MushroomCow {
    public MushroomCowEntity(EntityType<? extends MushroomCowEntity> type, Level level) {
        super(type, level);
    }
}
