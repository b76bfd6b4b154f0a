package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.level.Level;

// The fish ClusterMob builds its schools on: it keeps the mob's goals, navigation and spawn cluster size.
public abstract class BaseMob extends AbstractFish {
    protected BaseMob(EntityType<? extends BaseMob> type, Level level) {
        super(type, level);
    }
}
