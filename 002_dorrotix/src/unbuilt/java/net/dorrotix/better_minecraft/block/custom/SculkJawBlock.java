/*
 * Makes a block that bites whatever steps on it: each step deals 2 damage, sets JAW to true and
 * schedules a tick 20 ticks later that sets JAW back to false. JAW must be registered in the state
 * definition for the constructor's default state and the later updates to work.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.dorrotix.better_minecraft.block.ModBlockStateProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class SculkJawBlock extends Block {

    public static final BooleanProperty JAW = ModBlockStateProperties.JAW;
    public SculkJawBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(JAW, false));
    }

    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(JAW);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A tick on a jaw that is already false changes nothing.
        if(state.m_61143_(JAW)){
            level.m_7731_(pos, state.m_61124_(JAW, false), 3);
        }
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.m_141947_(level, pos, state, entity);
        if(entity != null){
            entity.m_6469_(DamageSource.f_19314_, 2f);
            // Each step re-sets JAW and schedules another tick, so repeated steps keep damaging.
            level.m_7731_(pos, state.m_61124_(JAW, true), 3);
            level.m_186460_(pos, state.m_60734_(), 20);
        }
    }
}
