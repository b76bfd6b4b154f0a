/*
 * Defines a block that is never drawn, that emits up to three particles per call of its
 * random-driven method, and that, when given an entity, puts two effects on living entities and
 * rewrites the vector of item entities. The other overrides return fixed values: true, two shapes
 * from Shapes, and a float of 1. The class keeps no state of its own, so each call depends only on
 * its arguments.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ZoneBlock extends Block {

    public ZoneBlock(BlockBehaviour.Properties p_49795_) {
        super(p_49795_);
    }

    /**
     * Returns true whatever state, getter or position is passed.
     */
    public boolean m_7420_(BlockState p_60577_, BlockGetter p_60578_, BlockPos p_60579_) {
        return true;
    }

    @Override
    public RenderShape m_7514_(BlockState p_60550_) {
        // INVISIBLE makes the renderer skip the block model entirely.
        return RenderShape.INVISIBLE;
    }

    public VoxelShape m_5940_(BlockState p_60555_, BlockGetter p_60556_, BlockPos p_60557_, CollisionContext p_60558_) {
        return Shapes.m_83040_();
    }

    public VoxelShape m_5909_(BlockState p_60602_, BlockGetter p_60603_, BlockPos p_60604_, CollisionContext p_60605_) {
        return Shapes.m_83144_();
    }

    @Override
    public void m_214162_(BlockState p_222106_, Level p_222107_, BlockPos p_222108_, RandomSource p_222109_) {
        // d0 and d1 move two of the position's coordinates to the middle of the cell, so a
        // coordinate of 10 becomes 10.5; the remaining coordinate is read directly in the particle
        // call.
        double d0 = (double) p_222108_.m_123341_() + 0.5D;
        double d1 = (double) p_222108_.m_123343_() + 0.5D;


        // Three attempts, each gated by a random boolean, so a single call spawns between zero and
        // three particles.
        for (int i = 0; i < 3; ++i) {
            if (p_222109_.m_188499_()) {
                // Each m_188501_ call draws a fresh value; dividing by 5 shrinks the spread on the
                // centred coordinates to a fifth of that value (0.5 gives 0.1), while the middle
                // coordinate is offset by 0.5 minus its draw.
                p_222107_.m_7106_(ParticleTypes.f_123749_, d0 + p_222109_.m_188501_() / 5.0F, (double) p_222108_.m_123342_() + (0.5D - (double) p_222109_.m_188501_()), d1 + p_222109_.m_188501_() / 5.0F, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Both effects last 60 ticks (three seconds at 20 ticks per second), with amplifiers 3 and
        // 1 and both boolean flags set to true.
        if (entity instanceof LivingEntity){
            ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 3, true, true));
            ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, true, true));
        }
        // Kept as a separate check because an item entity is not a LivingEntity; its vector is
        // replaced by the result of m_82542_(0, 2, 0) on its current vector.
        if (entity instanceof ItemEntity) {
            entity.m_20256_(entity.m_20184_().m_82542_(0, 2, 0));
        }
        // The superclass call runs after the custom handling, so the base Block behaviour still
        // applies.
        super.m_7892_(state, level, pos, entity);
    }

    /**
     * Returns 1.0 for any state and position.
     */
    public float m_7749_(BlockState p_60574_, BlockGetter p_60575_, BlockPos p_60576_) {
        return 1.0F;
    }

}
