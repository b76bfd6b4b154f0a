/*
 * Portal block from this package that is also an EntityBlock, so each placed block gets a
 * NeitherPortalEntity.
 */
package net.dorrotix.better_minecraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.block.entity.NeitherPortalEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class NeitherPortalBlock extends PortalBlock implements EntityBlock {
    public NeitherPortalBlock(Properties properties) {
        super(properties);
    }

    /**
     * Returns a fresh entity for every position and state, with no checks on either.
     */
    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new NeitherPortalEntity(pos, state);
    }
}
