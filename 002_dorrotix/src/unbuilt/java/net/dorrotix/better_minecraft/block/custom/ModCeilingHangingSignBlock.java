/*
 * Ceiling hanging sign that matches its parent except for the block entity it creates.
 */
package net.dorrotix.better_minecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.entity.ModHangingSignBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModCeilingHangingSignBlock extends CeilingHangingSignBlock {
    public ModCeilingHangingSignBlock(Properties properties, WoodType type) {
        super(properties, type);
    }

    /**
     * Every call returns a new ModHangingSignBlockEntity, the same class ModWallHangingSignBlock
     * creates, so both hanging variants share one entity class.
     */
    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ModHangingSignBlockEntity(pos, state);
    }
}
