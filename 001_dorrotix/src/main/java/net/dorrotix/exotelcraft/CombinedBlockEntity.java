package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the wood variant block (001 ModBlockEntities.BEACON_ENTITY; 002 BlockEntityTypes.DAYLIGHT_DETECTOR_TYPE names it DaylightDetectorBlockEntity).
 */
public class CombinedBlockEntity extends CustomChestBlockEntity {
    public CombinedBlockEntity(BlockPos pos, BlockState state) {
        // A woodenBassBlock state gets DAYLIGHT_DETECTOR_TYPE; all other states get BEACON_ENTITY.
        super(state.is(ExotelBlocks.woodenBassBlock) ? BlockEntityTypes.DAYLIGHT_DETECTOR_TYPE : ModBlockEntities.BEACON_ENTITY, pos, state);
    }
}
