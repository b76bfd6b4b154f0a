/*
 * Client-side grid that keeps a block grid, a map of block entities and a chunk mesh renderer in
 * step for the blocks carried by a DirectionalBoltEntity. updateBlock writes a new state and swaps
 * or refreshes the matching block entity. Both updateBlock and setBlocks then flag the renderer to
 * rebuild its mesh, and close shuts down the Grid before the renderer.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevelRenderWrapper extends Grid {
    /**
     * Built during field initialization, after Grid's constructor has run but before clientLevel
     * is assigned.
     */
    private final ChunkMeshRenderer renderer = new ChunkMeshRenderer(this);
    public final ClientLevel clientLevel;

    public ClientLevelRenderWrapper(ClientLevel wrapped, DirectionalBoltEntity carrier) {
        super(wrapped, carrier);
        this.clientLevel = wrapped;
    }

    @Override
    public void setBlocks(BlockGrid blocks) {
        super.setBlocks(blocks);
        getRenderer().setBuildRequested(true);
    }

    @Override
    public void close() {
        super.close();
        renderer.close();
    }

    @SuppressWarnings("deprecation")
    public void updateBlock(BlockPos pos, BlockState state) {
        // Read before placeBlock overwrites the position, so the old and new blocks can be
        // compared.
        BlockState oldState = getBlockState(pos);
        getBlocks().placeBlock(pos.getX(), pos.getY(), pos.getZ(), state);
        // A different block replaces its block entity, while the same block only passes the new
        // state to its existing one.
        if (!oldState.is(state.getBlock())) {
            if (oldState.hasBlockEntity()) {
                BlockEntity oldBlockEntity = getBlockEntityMap().remove(pos);
                if (oldBlockEntity != null) oldBlockEntity.setRemoved();
            }
            if (state.hasBlockEntity() && state.getBlock() instanceof EntityBlock block) {
                BlockPos immutablePos = pos.immutable();
                // The position handed to the new block entity gets the carrier's UUID when it
                // implements OwnerUuidHolder.
                if (immutablePos instanceof OwnerUuidHolder holder) holder.setOwnerUuid(getEntity().getUUID());
                BlockEntity blockEntity = block.newBlockEntity(immutablePos, state);
                if (blockEntity != null) {
                    // Attached to the wrapped client level, not to this grid.
                    blockEntity.setLevel(clientLevel);
                    getBlockEntityMap().put(pos.immutable(), blockEntity);
                }
            }
        } else if (state.hasBlockEntity()) {
            BlockEntity blockEntity = getBlockEntityMap().get(pos);
            if (blockEntity != null) {
                blockEntity.setBlockState(state);
            }
        }
        // Every call requests a rebuild, even when the state has not changed.
        getRenderer().setBuildRequested(true);
    }

    public ChunkMeshRenderer getRenderer() {
        return renderer;
    }
}
