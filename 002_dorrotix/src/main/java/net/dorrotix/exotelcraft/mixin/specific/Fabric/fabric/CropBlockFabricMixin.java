/*
 * Replaces crop growth in two linked steps: the random tick is taken over entirely, and the
 * growth-rate calculation it reads is replaced as well. The new rate scores the farmland below and
 * around the crop and halves when the same crop crowds it. randomTickMixin reads the rate through
 * the shadowed getGrowthSpeed, and the second injector answers that call, so the two changes act
 * together. A boolean game rule makes potatoes grow faster than other crops.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.fabric;

import net.dorrotix.exotelcraft.AgeableCrop;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CropBlock.class,priority = 1)
public abstract class CropBlockFabricMixin implements AgeableCrop {


    /**
     * Runs at the head and cancels at the end on every path, so the target's own random tick body
     * never runs, whether or not the crop grew.
     */
    @Inject(method = "randomTick", at = @At("HEAD"),cancellable = true)
    private void randomTickMixin(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource, CallbackInfo callbackInfo) {
        // Below light 9 the crop is left unchanged, but the tick is still cancelled.
        if (serverLevel.getRawBrightness(blockPos, 0) >= 9) {
            int age = getAge(blockState);
            if (age < getMaxAge()) {
                // The rate comes from the shadowed method, whose call the getGrowthSpeed injector
                // below answers with its own value.
                float rate = getGrowthSpeed((CropBlock)(Object) this, serverLevel, blockPos);
                // With this game rule on, potatoes use a base of 6.25 instead of 25, a quarter as
                // large, so their odds of growing are much higher.
                if(serverLevel.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG))
                {
                    if(blockState.is(Blocks.POTATOES)){

                        // Example: at rate 10, 6.25 / 10 = 0.625 truncates to 0, so nextInt(1)
                        // always returns 0 and a lit potato grows on every random tick.
                        if (randomSource.nextInt((int) (6.25F / rate) + 1) == 0) {
                            // UPDATE_CLIENTS sends the new age to clients, and each success
                            // advances the crop by exactly one age step.
                            serverLevel.setBlock(blockPos, this.getStateForAge(age + 1,blockState), Block.UPDATE_CLIENTS);
                        }
                    }
                    else {
                        // The chance per tick is 1 in ((int)(25 / rate) + 1). Example: rate 10
                        // gives (int)2.5 = 2, so 1 in 3, while rate 1 gives 1 in 26.
                        if (randomSource.nextInt((int) (25.0F / rate) + 1) == 0) {
                            serverLevel.setBlock(blockPos, this.getStateForAge(age + 1,blockState), Block.UPDATE_CLIENTS);
                        }
                    }
                }
                else {
                    if (randomSource.nextInt((int) (25.0F / rate) + 1) == 0) {
                        serverLevel.setBlock(blockPos, this.getStateForAge(age + 1,blockState), Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
        callbackInfo.cancel();
    }


    /**
     * The shadowed static body here is never used. Calls go to CropBlock's method, which the head
     * injector below replaces.
     */
    @Shadow protected static float getGrowthSpeed(Block block, BlockGetter blockGetter, BlockPos blockPos) { return 0.0F; }
    @Shadow public abstract int getAge(BlockState blockState);
    @Shadow public abstract int getMaxAge();

    /**
     * Computes the rate itself and sets it as the return value, so the target's own calculation
     * never runs.
     */
    @Inject(method = "getGrowthSpeed", at = @At("HEAD"),cancellable = true)
    private static void getGrowthSpeedMixin(Block block, BlockGetter blockGetter, BlockPos blockPos, CallbackInfoReturnable<Float> callbackInfoReturnable) {
        float rate = 1.0F;
        BlockPos belowPos = blockPos.below();

        // Scores the 3x3 square of blocks one level below the crop.
        for (int k = -1; k <= 1; k++)
        {
            for (int l = -1; l <= 1; l++)
            {
                float value = 0.0F;
                BlockState blockState = blockGetter.getBlockState(belowPos.offset(k, 0, l));

                // Tagged blocks and any FarmBlock score 1, moisture above 0 raises the score to 3,
                // and RICH_FARMLAND scores 3 even when dry.
                if (blockState.is(ModTags.blockTag2) || blockState.getBlock() instanceof FarmBlock)
                {
                    value = 1.0F;

                    if ((Integer) blockState.getValue(FarmBlock.MOISTURE) > 0)
                    {
                        value = 3.0F;
                    }

                    if(blockState.is(ModBlocks.RICH_FARMLAND))
                    {
                        value = 3.0f;
                    }
                }

                // Off-centre blocks count a quarter. Example: nine moist farmland blocks give 1 +
                // 3 + 8 × 0.75 = 10.
                if (k != 0 || l != 0)
                {
                    value /= 4.0F;
                }

                rate += value;
            }
        }

        BlockPos northPos = blockPos.north();
        BlockPos southPos = blockPos.south();
        BlockPos westPos = blockPos.west();
        BlockPos eastPos = blockPos.east();
        boolean sameCropWestOrEast = blockGetter.getBlockState(westPos).is(block) || blockGetter.getBlockState(eastPos).is(block);
        boolean sameCropNorthOrSouth = blockGetter.getBlockState(northPos).is(block) || blockGetter.getBlockState(southPos).is(block);

        // The same crop on both axes, or failing that on any diagonal, halves the rate once; the
        // two cases never stack. Example: 10 becomes 5, so the 1 in 3 chance drops to (int)5 + 1 =
        // 1 in 6.
        if (sameCropWestOrEast && sameCropNorthOrSouth)
        {
            rate /= 2.0F;
        }
        else
        {
            boolean sameCropDiagonal = blockGetter.getBlockState(westPos.north()).is(block) || blockGetter.getBlockState(eastPos.north()).is(block) || blockGetter.getBlockState(eastPos.south()).is(block) || blockGetter.getBlockState(westPos.south()).is(block);

            if (sameCropDiagonal)
            {
                rate /= 2.0F;
            }
        }

        callbackInfoReturnable.setReturnValue(rate);
    }
}
