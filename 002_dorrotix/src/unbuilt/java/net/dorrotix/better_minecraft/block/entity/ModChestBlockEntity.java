/*
 * Chest block entity that reuses ChestBlockEntity unchanged except for passing the CHEST type
 * registered in ModTileEntities.
 */
package net.dorrotix.better_minecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModChestBlockEntity extends ChestBlockEntity {
    public ModChestBlockEntity(BlockPos p_155312_, BlockState p_155313_) {
        super(ModTileEntities.CHEST.get(), p_155312_, p_155313_);
    }
}
