package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

// The pathfinding mob ClusterMob builds its clusters on: it keeps the mob's goals, navigation and spawn cluster size.
public abstract class BaseMob extends PathfinderMob {
    protected BaseMob(EntityType<? extends BaseMob> type, Level level) {
        super(type, level);
    }
}
