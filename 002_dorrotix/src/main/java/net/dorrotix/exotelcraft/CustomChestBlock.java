/*
 * A chest block whose newBlockEntity always returns a CustomChestBlockEntity2. The supplied block
 * entity type and the open and close sounds still go to the vanilla chest constructor.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CustomChestBlock extends ChestBlock {

    public CustomChestBlock(Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType, SoundEvent openSound, SoundEvent closeSound, BlockBehaviour.Properties properties) {
        super(blockEntityType, openSound, closeSound, properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // The type supplier given to the constructor is not used here; the custom entity is built
        // directly at the given position and state.
        return new CustomChestBlockEntity2(blockPos, blockState);
    }
}
