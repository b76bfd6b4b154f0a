/*
 * Adds nothing to vanilla Frog; the constructor only has the shape an EntityType factory calls.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's frog.
public class Climber extends Frog {
    public Climber(EntityType<? extends Climber> type, Level level) {
        super(type, level);
    }
}
