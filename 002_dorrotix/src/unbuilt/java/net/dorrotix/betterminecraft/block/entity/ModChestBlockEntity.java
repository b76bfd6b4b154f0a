/*
 * A chest block entity that takes the mod's CHEST type from ModTileEntities instead of the vanilla
 * chest type and inherits all chest logic.
 */
package net.dorrotix.betterminecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModChestBlockEntity extends ChestBlockEntity {
    public ModChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.CHEST.get(), pos, state);
    }
}
