/*
 * Liquid block that gives any living entity inside it nausea, blindness and wither, on top of the
 * normal liquid behaviour. entityInside first lets LiquidBlock apply its usual handling. It then
 * adds the three effects on every call while the entity stays in the block.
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
    public ToxicLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void entityInside(@NotNull BlockState blockState, @NotNull Level level, @NotNull BlockPos blockPos, @NotNull Entity entity, @NotNull InsideBlockEffectApplier insideBlockEffectApplier, boolean bl) {
        super.entityInside(blockState, level, blockPos, entity, insideBlockEffectApplier, bl);
        // Entities that are not LivingEntity get only the base liquid behaviour.
        if(entity instanceof LivingEntity livingEntity) {
            // Each effect lasts 60 ticks at amplifier 1, which is level II, with ambient and
            // visible both false. Re-adding the effects on each call keeps them going while the
            // entity stays inside.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 60, 1, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 1, false, false));
        }
    }
}
