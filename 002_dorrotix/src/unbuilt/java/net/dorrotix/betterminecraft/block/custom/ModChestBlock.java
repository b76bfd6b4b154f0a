/*
 * ChestBlock variant that gives its parent ModTileEntities.CHEST as a supplier, and whose
 * m_142194_ builds a ModChestBlockEntity for a position and state.
 */
package net.dorrotix.betterminecraft.block.custom;

import net.dorrotix.betterminecraft.block.entity.ModChestBlockEntity;
import net.dorrotix.betterminecraft.block.entity.ModTileEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ModChestBlock extends ChestBlock {
    public ModChestBlock(BlockBehaviour.Properties properties) {
        // The method reference delays reading ModTileEntities.CHEST until the parent calls get(),
        // rather than at construction.
        super(properties, ModTileEntities.CHEST::get);
    }

    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new ModChestBlockEntity(pPos, pState);
    }
}
