package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

// An animal that FollowFoodPlayerGoal marks as tempted while a player holds its food.
public abstract class AnimalEntity extends Animal {
    /**
     * Starts false and changes only through setTempted.
     */
    private boolean tempted;

    protected AnimalEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public void setTempted(boolean tempted) {
        this.tempted = tempted;
    }

    public boolean isTempted() {
        return this.tempted;
    }
}
