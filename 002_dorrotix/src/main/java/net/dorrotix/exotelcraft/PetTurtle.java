/*
 * Vanilla turtle behaviour under its own entity type: the constructor only passes the type on to
 * Turtle.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.turtle.Turtle;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's turtle.
public class PetTurtle extends Turtle {
    public PetTurtle(EntityType<? extends PetTurtle> type, Level level) {
        super(type, level);
    }
}
