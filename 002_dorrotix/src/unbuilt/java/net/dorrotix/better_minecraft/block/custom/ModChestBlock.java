/*
 * Chest block that supplies this project's block entity type and class in place of the parent's.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.dorrotix.better_minecraft.block.entity.ModChestBlockEntity;
import net.dorrotix.better_minecraft.block.entity.ModTileEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModChestBlock extends ChestBlock {
    public ModChestBlock(Properties properties) {
        // The lambda delays ModTileEntities.CHEST.get() until the parent calls the supplier, so
        // the entry is not resolved while this block is built.
        super(properties, () -> ModTileEntities.CHEST.get());
    }

    /**
     * Creates a ModChestBlockEntity for any position and state.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ModChestBlockEntity(pos, state);
    }
}
