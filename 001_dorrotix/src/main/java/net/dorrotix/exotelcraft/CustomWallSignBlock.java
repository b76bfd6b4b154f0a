/*
 * Wall sign block that keeps WallSignBlock's behaviour but gives each placed sign a
 * ModSignBlockEntity bound to that block's position and state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.jetbrains.annotations.NotNull;

public class CustomWallSignBlock extends WallSignBlock {
    public CustomWallSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(type, properties);
    }

    /**
     * Returns a new entity for every call, tied to the position and state it is given.
     */
    @NotNull
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ModSignBlockEntity(pos, state);
    }
}
