package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the wood pressure plate block (001 ModBlockEntities.CAMPFIRE_ENTITY; 002 BlockEntityTypes.END_GATEWAY_TYPE names it EndGatewayBlockEntity).
 */
public class CampfireBlockEntity2 extends BlockEntity {
    public CampfireBlockEntity2(BlockPos pos, BlockState state) {
        // A woodenPillarBlock state gets END_GATEWAY_TYPE; every other state gets CAMPFIRE_ENTITY.
        super(state.is(ExotelBlocks.woodenPillarBlock) ? BlockEntityTypes.END_GATEWAY_TYPE : ModBlockEntities.CAMPFIRE_ENTITY, pos, state);
    }
}
