package net.dorrotix.exotelcraft.more;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Requires a crop age property and maps an age to a state; the default ignores age and returns the
 * given state unchanged.
 */
public interface CropBlockMore {
    IntegerProperty getCropAgeProperty();
    default BlockState getStateForAge(int age, BlockState x) {
        return x;
    }
}
