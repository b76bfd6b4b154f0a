/*
 * Each time the game asks this block for its block entity, a new CampfireBlockEntity2 is built for
 * that position and state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wooden block holding a CampfireBlockEntity2 (002 calls this block PillarBlock).
 */
public class WoodPressurePlateBlock extends BaseEntityBlock {
    public WoodPressurePlateBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Built directly, not through a registered type lookup.
        return new CampfireBlockEntity2(pos, state);
    }
}
