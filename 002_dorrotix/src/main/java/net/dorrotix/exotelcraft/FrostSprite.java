/*
 * A PolarBear subclass with no behaviour of its own; it only passes type and level to the parent.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.polarbear.PolarBear;
import net.minecraft.world.level.Level;

// The mod's polar bear.
public class FrostSprite extends PolarBear {
    public FrostSprite(EntityType<? extends FrostSprite> type, Level level) {
        super(type, level);
    }
}
