/*
 * Wall sign that differs from its parent only by creating a ModSignBlockEntity.
 */
package net.dorrotix.better_minecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.entity.ModSignBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModWallSignBlock extends WallSignBlock {
    public ModWallSignBlock(Properties properties, WoodType type) {
        super(properties, type);
    }

    /**
     * A new entity for every position and state; ModSignBlock creates the same class, so wall and
     * standing variants share one entity class.
     */
    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ModSignBlockEntity(pos, state);
    }
}
