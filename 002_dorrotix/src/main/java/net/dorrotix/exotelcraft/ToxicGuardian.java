package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The toxifin: the mod's guardian in its toxic variant.
public class ToxicGuardian extends AbstractGuardianEntity {
    public ToxicGuardian(EntityType<? extends ToxicGuardian> type, Level level) {
        super(type, level, true);
    }
}
