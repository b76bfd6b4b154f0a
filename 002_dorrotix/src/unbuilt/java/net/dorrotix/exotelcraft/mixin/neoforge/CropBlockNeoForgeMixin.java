/*
 * Replaces crop growth on CropBlock with the mod's own rules. randomTick is cancelled every time
 * and reimplemented: with enough light and below max age, it draws a one-in-N chance, with N
 * derived from getGrowthSpeed, and writes the next age. getGrowthSpeed is itself intercepted, so
 * randomTick uses the mod's version. That version scores the 3x3 soil beneath the crop, counts
 * tagged boost blocks alongside farmland, and halves the score when the same crop crowds it. A
 * game rule gives potatoes a divisor four times smaller.
 */
package net.dorrotix.exotelcraft.mixin.neoforge;

import net.dorrotix.exotelcraft.CropBlockInterface;
import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModBlockTags;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CropBlock.class, priority = 1)
public abstract class CropBlockNeoForgeMixin implements CropBlockInterface {

    /**
     * Shadow of CropBlock's static getGrowthSpeed. The body here is discarded and calls reach the
     * target method, which the injection below answers.
     */
    @Shadow
    protected static float getGrowthSpeed(final BlockState state, final BlockGetter blockGetter, final BlockPos blockPos) {
        return 0;
    }

    @Shadow public abstract int getAge(BlockState state);

    @Shadow public abstract int getMaxAge();

    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void randomTickMixin(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random, final CallbackInfo ci) {
        // Requires light level 9 or higher at the crop's position. Darker spots fall straight
        // through to the cancel, so the crop does not grow.
        if (level.getRawBrightness(pos, 0) >= 9) {
            final int i = this.getAge(state);
            if (i < this.getMaxAge()) {
                final float f = getGrowthSpeed(state, level, pos);
                if (level.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG)) {
                    if (state.is(Blocks.POTATOES)) {
                        // With the rule on, potatoes use 6.25 instead of 25. At f = 1 that gives
                        // nextInt(7), a 1-in-7 chance, against nextInt(26), a 1-in-26 chance, for
                        // other crops.
                        if (random.nextInt((int)(6.25F / f) + 1) == 0) {
                            // withAge is called with age i + 1 and the current state. Flag 2 sends
                            // the change to clients without notifying neighbor blocks.
                            level.setBlock(pos, withAge(i + 1, state), 2);
                        }
                    } else {
                        if (random.nextInt((int)(25.0F / f) + 1) == 0) {
                            level.setBlock(pos, withAge(i + 1, state), 2);
                        }
                    }
                }
                else {
                    // The cast truncates before 1 is added, so the bound never drops below 1. For
                    // f = 10 the bound is (int) 2.5 + 1 = 3, a 1-in-3 chance.
                    if (random.nextInt((int)(25.0F / f) + 1) == 0) {
                        level.setBlock(pos, withAge(i + 1, state), 2);
                    }
                }
            }
        }
        // Cancelling unconditionally keeps vanilla randomTick from also running, so a crop gains
        // at most one age step per random tick.
        ci.cancel();
    }

    @Inject(method = "getGrowthSpeed", at = @At("HEAD"), cancellable = true)
    private static void getGrowthSpeedMixin(final BlockState state, final BlockGetter blockGetter, final BlockPos blockPos, final CallbackInfoReturnable<Float> callbackInfoReturnable) {
        // Base score of 1.0, to which each block under the 3x3 area around the crop adds its
        // share.
        float f = 1.0F;
        final BlockPos blockPos2 = blockPos.below();

        for(int i = -1; i <= 1; ++i) {
            for(int j = -1; j <= 1; ++j) {
                float g = 0.0F;
                final BlockState blockState = blockGetter.getBlockState(blockPos2.offset(i, 0, j));
                // A qualifying block scores 1, or 3 when its MOISTURE is above 0 or it is
                // DOUBLE_BOOST_BLOCK. Any other block scores 0.
                if (blockState.is(ModBlockTags.GROWTH_BOOST_BLOCKS) || blockState.getBlock() instanceof FarmBlock) {
                    g = 1.0F;
                    if ((Integer) blockState.getValue((Property) FarmBlock.MOISTURE) > 0) {g = 3.0F;}
                    if (blockState.is(ModBlocks.DOUBLE_BOOST_BLOCK)) {g = 3.0F;}
                }

                // The eight side and corner blocks count a quarter. Nine moist farmland blocks
                // give 1 + 3 + 8 × 0.75 = 10, and nine dry ones give 1 + 1 + 8 × 0.25 = 4.
                if (i != 0 || j != 0) {
                    g /= 4.0F;
                }

                f += g;
            }
        }

        final BlockPos blockPos3 = blockPos.north();
        final BlockPos blockPos4 = blockPos.south();
        final BlockPos blockPos5 = blockPos.west();
        final BlockPos blockPos6 = blockPos.east();
        // bl is true when the same crop block sits east or west, and bl2 when it sits north or
        // south.
        final boolean bl = blockGetter.getBlockState(blockPos5).is(state.getBlock()) || blockGetter.getBlockState(blockPos6).is(state.getBlock());
        final boolean bl2 = blockGetter.getBlockState(blockPos3).is(state.getBlock()) || blockGetter.getBlockState(blockPos4).is(state.getBlock());
        // Same crops on both axes halve the score. Otherwise any same crop on a diagonal halves
        // it. The two branches never both apply, so f = 10 drops no lower than 5.
        if (bl && bl2) {
            f /= 2.0F;
        } else {
            final boolean bl3 = blockGetter.getBlockState(blockPos5.north()).is(state.getBlock()) || blockGetter.getBlockState(blockPos6.north()).is(state.getBlock()) || blockGetter.getBlockState(blockPos6.south()).is(state.getBlock()) || blockGetter.getBlockState(blockPos5.south()).is(state.getBlock());
            if (bl3) {
                f /= 2.0F;
            }
        }

        callbackInfoReturnable.setReturnValue(f);
    }

}
