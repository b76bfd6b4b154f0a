/*
 * Subclasses the game's armadillo without adding anything; the constructor only passes type and
 * level on.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.armadillo.Armadillo;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's armadillo.
public class Armadillo2 extends Armadillo {
    public Armadillo2(EntityType<? extends Armadillo2> type, Level level) {
        super(type, level);
    }
}
