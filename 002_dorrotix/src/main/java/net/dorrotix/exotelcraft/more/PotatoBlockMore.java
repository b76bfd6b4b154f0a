/*
 * Derives a tater_boost value from a second block state and stores it on a potato state, and the
 * property allows only 0, 1 or 2.
 */
package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.ModBlocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface PotatoBlockMore {
    IntegerProperty TATER_BOOST = IntegerProperty.create("tater_boost", 0, 2);

    private static int calculateTaterBoost(BlockState state) {
        if (state.is(ModBlocks.PEELGRASS_BLOCK)) return 1;
        if (state.is(ModBlocks.CORRUPTED_PEELGRASS_BLOCK)) return 2;
        return 0;
    }

    /**
     * Returns a new state and does not change potato, which must carry TATER_BOOST or setValue
     * throws.
     */
    static BlockState withCorrectTaterBoost(BlockState potato, BlockState farmland) {
        return potato.setValue(TATER_BOOST, calculateTaterBoost(farmland));
    }
}
