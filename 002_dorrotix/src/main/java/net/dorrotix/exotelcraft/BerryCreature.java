/*
 * Subclasses the game's fox without adding anything; the constructor only passes type and level
 * on.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.fox.Fox;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's fox.
public class BerryCreature extends Fox {
    public BerryCreature(EntityType<? extends BerryCreature> type, Level level) {
        super(type, level);
    }
}
