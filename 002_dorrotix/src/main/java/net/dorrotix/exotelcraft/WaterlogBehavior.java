/*
 * Default bucket and liquid handling for blocks whose state carries WATERLOGGED, accepting only
 * ModFluids.waterSource. canPlaceLiquid and placeLiquid decide on and apply filling, and
 * pickupBlock drains the block and returns ModItems.fluidABucket. addEffects applies three short
 * effects to living entities. Any implementing block must define WATERLOGGED, or getValue throws.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import net.minecraft.world.level.block.Block;

public interface WaterlogBehavior extends BucketPickup, LiquidBlockContainer {
    @Override
    default boolean canPlaceLiquid(@Nullable LivingEntity livingEntity, @NotNull BlockGetter blockGetter, @NotNull BlockPos blockPos, BlockState blockState, @NotNull Fluid fluid) {
        // Refused when the block is already waterlogged or the fluid is anything other than this
        // water source.
        if (!blockState.getValue(BlockStateProperties.WATERLOGGED) && fluid == ModFluids.waterSource) {
            return true;
        }
        return false;
    }

    @Override
    default boolean placeLiquid(@NotNull LevelAccessor levelAccessor, @NotNull BlockPos blockPos, BlockState blockState, @NotNull FluidState fluidState) {
        // The same test is repeated because placeLiquid can be reached without a prior
        // canPlaceLiquid call.
        if (!blockState.getValue(BlockStateProperties.WATERLOGGED) && fluidState.getType() == ModFluids.waterSource) {
            // On the client it still returns true with no world change, so only the server applies
            // the fill.
            if (!levelAccessor.isClientSide()) {
                levelAccessor.setBlock(blockPos, blockState.setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_ALL);
                // The fluid tick uses the fluid's own delay so the placed water starts to spread.
                levelAccessor.scheduleTick(blockPos, fluidState.getType(), fluidState.getType().getTickDelay(levelAccessor));
            }

            return true;
        }
        return false;
    }

    default void addEffects(@NotNull Entity entity) {
        if (entity instanceof LivingEntity livingEntity) {
            // Each effect lasts 60 ticks, which is 3 seconds at 20 ticks per second, at amplifier
            // 1 (level II), not ambient and without particles. Entities that are not living are
            // ignored.
            livingEntity.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 60, 1, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false));
            livingEntity.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 1, false, false));
        }
    }

    @Override
    @NotNull
    default ItemStack pickupBlock(@Nullable LivingEntity livingEntity, @NotNull LevelAccessor levelAccessor, @NotNull BlockPos blockPos, BlockState blockState) {
        if (blockState.getValue(BlockStateProperties.WATERLOGGED)) {
            BlockState blockState2 = blockState.setValue(BlockStateProperties.WATERLOGGED, false);
            levelAccessor.setBlock(blockPos, blockState2, Block.UPDATE_ALL);
            // The survival check uses the original state at the now-drained position. If that
            // check fails, the block breaks with drops.
            if (!blockState.canSurvive(levelAccessor, blockPos)) {
                levelAccessor.destroyBlock(blockPos, true);
            }
            return new ItemStack(ModItems.fluidABucket);
        }
        // An empty stack means nothing was picked up.
        return ItemStack.EMPTY;
    }

    @NotNull
    default Optional<SoundEvent> getPickupSound() {
        // The pickup sound comes from the fluid.
        return ModFluids.waterSource.getPickupSound();
    }
}
