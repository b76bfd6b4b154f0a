/*
 * Wolf subclass whose one change is an extra AI goal added after the wolf's own goals.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's wolf.
public class SpineRider extends Wolf {
    public SpineRider(EntityType<? extends SpineRider> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 9, where lower numbers win; 8.0F is the range handed to the goal.
        this.goalSelector.addGoal(9, new LookAtTemptingPlayerGoal(this, 8.0F));
    }
}
