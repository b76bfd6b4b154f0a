/*
 * An invisible block that emits particles and acts on entities inside it. Living entities get two
 * mob effects each time m_7892_ runs, and item entities have their motion rescaled. Its two shape
 * methods return different Shapes results, and m_7749_ returns a fixed 1.0F.
 */
package net.dorrotix.betterminecraft.block.custom;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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

    public boolean m_7420_(BlockState p_60550_, BlockGetter p_60551_, BlockPos p_60552_) {
        return true;
    }

    public RenderShape m_7514_(BlockState p_60550_) {
        return RenderShape.INVISIBLE;
    }

    public VoxelShape m_5940_(BlockState p_52397_, BlockGetter p_52398_, BlockPos p_52399_, CollisionContext p_52400_) {
        return Shapes.m_83040_();
    }

    public VoxelShape m_5909_(BlockState p_52419_, BlockGetter ap_52420_, BlockPos p_52421_, CollisionContext p_52422_) {
        return Shapes.m_83144_();
    }

    /**
     * Centres on the block in x and z, then makes three tries with a one-in-two chance each, so a
     * call spawns zero to three particles.
     */
    public void m_7100_(BlockState p_49838_, Level p_49839_, BlockPos p_49840_, Random p_49841_) {
        double d0 = (double)p_49840_.m_123341_() + 0.5D;
        double d2 = (double)p_49840_.m_123343_() + 0.5D;

        for(int i = 0; i < 3; ++i) {
            if (p_49841_.nextBoolean()) {
                // Each particle sits 0 to 0.2 past the centre in x and z and between half a block
                // below and half a block above the block's y, with zero velocity.
                p_49839_.m_7106_(ParticleTypes.f_123749_, d0 + (double)(p_49841_.nextFloat() / 5.0F), (double)p_49840_.m_123342_() + (0.5D - (double)p_49841_.nextFloat()), d2 + (double)(p_49841_.nextFloat() / 5.0F), 0.0D, 0.0D, 0.0D);
            }
        }

    }

    @Override
    public float m_7749_(BlockState p_60478_, BlockGetter p_60479_, BlockPos p_60480_) {
        return 1.0F;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Both effects last 60 and use amplifiers 3 and 1. They are applied again every time this
        // method runs for the entity.
        if (entity instanceof LivingEntity){
            ((LivingEntity)entity).m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 3, true, true));
            ((LivingEntity)entity).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, true, true));
        }
        if (entity instanceof ItemEntity){
            // Passes the item's current motion through m_82542_(0, 2, 0) and sets the result back
            // as its motion.
            entity.m_20256_(entity.m_20184_().m_82542_(0, 2, 0));
        }
        // Calls the parent last, so the base behaviour still runs for every entity type.
        super.m_7892_(state, level, pos, entity);
    }
}
