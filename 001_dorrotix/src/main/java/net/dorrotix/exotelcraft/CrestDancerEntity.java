package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

// The mob that CrestDancerFloatGoal keeps afloat by jumping.
public abstract class CrestDancerEntity extends Mob {
    /**
     * Subclasses supply their registered type; nothing beyond Mob is set up here.
     */
    protected CrestDancerEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
