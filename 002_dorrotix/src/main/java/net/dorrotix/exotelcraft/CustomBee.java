/*
 * A bee that adds nothing to Bee; the constructor only passes the type and level on.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's bee.
public class CustomBee extends Bee {
    public CustomBee(EntityType<? extends CustomBee> type, Level level) {
        super(type, level);
    }
}
