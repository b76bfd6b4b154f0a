/*
 * Liquid block for the mod's DARK_WATER fluid. After the inherited handling in m_7892_, it adds
 * three mob effects to a living entity, each with duration 60, amplifier 1 and both boolean flags
 * false. The effects are added anew on every call, so repeated calls keep refreshing them.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.dorrotix.better_minecraft.fluid.ModFluids;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class DarkWaterBlock extends LiquidBlock {
    public DarkWaterBlock() {
        // The fluid is passed as a supplier, so ModFluids.DARK_WATER is read only when the liquid
        // block asks for it, not while this constructor runs.
        super(() -> (FlowingFluid) ModFluids.DARK_WATER.get(), BlockBehaviour.Properties.m_60944_(Material.f_76305_, MaterialColor.f_76419_).m_60978_(100.0F));
    }

    @Override
    public void m_7892_(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
        super.m_7892_(blockstate, world, pos, entity);
        if (entity == null) {
            return;
        }
        // Entities that are not LivingEntity get only the inherited handling.
        if (entity instanceof LivingEntity)
            ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 1, false, false));
        if (entity instanceof LivingEntity)
            ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1, false, false));
        if (entity instanceof LivingEntity)
            ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1, false, false));
    }
}
