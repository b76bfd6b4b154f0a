/*
 * Block-state helper that stores a boost level in a 0 to 2 property, taken from the block above: 1
 * or 2 for the two boost blocks, 0 for any other block. Callers pass the state to update together
 * with the state directly above it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface TaterBoost {
    IntegerProperty TATER_BOOST = IntegerProperty.create("tater_boost", 0, 2);

    static BlockState withTaterBoost(BlockState state, BlockState above) {
        return state.setValue(TATER_BOOST, getTaterBoostLevel(above));
    }

    private static int getTaterBoostLevel(BlockState stateAbove) {
        if (stateAbove.is(ModBlocks2.boostOneBlock)) {
            return 1;
        } else if (stateAbove.is(ModBlocks2.boostTwoBlock)) {
            return 2;
        } else {
            return 0;
        }
    }
}
