/*
 * Chiseled bookshelf block entity that reuses all vanilla behaviour and only reports the mod's own
 * bookshelf type.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModChiseledBookShelfBlockEntity extends ChiseledBookShelfBlockEntity {
    public ModChiseledBookShelfBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
    }
    /**
     * The two-argument super constructor takes no type, so this override makes the game see
     * `ModTileEntities.CHISELED_BOOKSHELF` instead.
     */
    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.CHISELED_BOOKSHELF;
    }
}
