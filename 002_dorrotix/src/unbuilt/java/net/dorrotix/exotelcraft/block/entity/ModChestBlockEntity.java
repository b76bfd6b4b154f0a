/*
 * Chest block entity whose type is the shared `ModTileEntities.CHEST`, which is passed straight to
 * the vanilla chest constructor.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModChestBlockEntity extends ChestBlockEntity {
    public ModChestBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModTileEntities.CHEST, blockPos, blockState);
    }
}
