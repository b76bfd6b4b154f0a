/*
 * Acts as a liquid block that also poisons living entities inside it. The parent's liquid handling
 * runs first. Then each living entity gets nausea, blindness and wither, while other entities get
 * only the parent's behavior.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

import org.jetbrains.annotations.NotNull;

public class ToxicLiquidBlock extends LiquidBlock {
    public ToxicLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties settings) {
        super(fluid, settings);
    }

    @Override
    public void entityInside(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull Entity entity, @NotNull InsideBlockEffectApplier effectApplier, boolean playSound) {
        super.entityInside(state, world, pos, entity, effectApplier, playSound);
        // Each call sets 60-tick effects at amplifier 1, with ambient and particles off. Repeated
        // calls while the entity stays inside keep the effects going, and they last about three
        // seconds after it leaves.
        if (entity instanceof LivingEntity) {
            ((LivingEntity) entity).addEffect(new MobEffectInstance(MobEffects.NAUSEA, 60, 1, false, false));
            ((LivingEntity) entity).addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false));
            ((LivingEntity) entity).addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 1, false, false));
        }
    }
}
