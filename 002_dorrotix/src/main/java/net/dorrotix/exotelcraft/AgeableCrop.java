/*
 * Crop blocks expose their integer age property; by default, asking for the state at an age
 * returns the current state unchanged.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface AgeableCrop {
    IntegerProperty getCropAgeProperty();

    default BlockState getStateForAge(int age, BlockState currentState) {return currentState;}
}
