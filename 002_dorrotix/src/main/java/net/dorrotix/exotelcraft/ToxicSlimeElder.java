package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The plaguewhale: the elder of the toxifins, 001's ElderGuardianEntity in its variant.
public class ToxicSlimeElder extends ElderGuardianEntity {
    public ToxicSlimeElder(EntityType<? extends ToxicSlimeElder> type, Level level) {
        // The parent constructor always gets true here, so this class has no non-variant form.
        super(type, level, true);
    }
}
