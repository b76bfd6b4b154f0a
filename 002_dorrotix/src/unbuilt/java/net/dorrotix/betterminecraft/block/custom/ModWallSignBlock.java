/*
 * Wall sign block that forwards its properties and WoodType to WallSignBlock and builds
 * ModSignBlockEntity instances from m_142194_.
 */
package net.dorrotix.betterminecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.betterminecraft.block.entity.ModSignBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModWallSignBlock extends WallSignBlock {
    public ModWallSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties, type);
    }

    /**
     * Builds a new ModSignBlockEntity for the given position and state on each call; the shown
     * body never returns null.
     */
    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new ModSignBlockEntity(pPos, pState);
    }
}
