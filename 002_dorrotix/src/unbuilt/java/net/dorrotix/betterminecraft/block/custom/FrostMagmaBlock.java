/*
 * Block whose m_141947_ hook sets flags on the entity. Where level.f_46443_ is false, it may also
 * call level.m_46961_ on its own position before deferring to the parent.
 */
package net.dorrotix.betterminecraft.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FrostMagmaBlock extends Block {
    public FrostMagmaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        entity.m_146924_(true);
        if (!level.f_46443_) {
            // All three must pass in order: entity.m_6060_(), then GameRules.f_46132_ or the
            // entity being a Player, then entity.m_142265_ at this position.
            if (entity.m_6060_() && (level.m_46469_().m_46207_(GameRules.f_46132_) || entity instanceof Player) && entity.m_142265_(level, pos)) {
                level.m_46961_(pos, false);
            }

            entity.m_146868_(false);
        }

        super.m_141947_(level, pos, state, entity);
    }
}
