/*
 * A Cow subclass with no behaviour of its own; it only passes on type and level.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's cow.
public class Hare extends Cow {
    public Hare(EntityType<? extends Hare> type, Level level) {
        super(type, level);
    }
}
