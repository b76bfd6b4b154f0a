/*
 * Replaces the crop block's random tick and its growth-speed formula. randomTick needs light of at
 * least 9 and an age below the maximum. It then reads the speed from the replaced getGrowthSpeed
 * and raises the age by one with chance 1 in (int)(25 / speed) + 1. For potatoes, while the
 * FAST_POTATO_GROWTH game rule is on, it uses 6.25 instead of 25. Both injections take over their
 * method outright, so the vanilla tick and speed code never run.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.fabric;

import net.dorrotix.exotelcraft.CropAgeAccess;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.ModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CropBlock.class, priority = 1)
public abstract class CropBlockFabricMixin implements CropAgeAccess {

    /**
     * Shadow stub bound to the target's static method, so its body here is never executed.
     */
    @Shadow
    protected static float getGrowthSpeed(Block block, BlockGetter level, BlockPos pos) {
        return 0f;
    }

    @Shadow public abstract int getAge(BlockState state);

    @Shadow public abstract int getMaxAge();

    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void randomTickMixin(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo info) {
        // Light is read with zero sky darkening subtracted, and nothing happens below level 9.
        if (level.getRawBrightness(pos, 0) >= 9) {
            int i = this.getAge(state);
            if (i < this.getMaxAge()) {
                // The double cast through Object is needed because this mixin class is not a
                // CropBlock at compile time, though at runtime it is one.
                float f = getGrowthSpeed((CropBlock)(Object)this, level, pos);
                if (level.getGameRules().get(ModGameRules.FAST_POTATO_GROWTH)) {
                    // Under this rule potatoes roll a four times smaller bound
                    if (state.is(Blocks.POTATOES)) {
                        // Example: a speed of 10 gives (int)0.625 = 0 and nextInt(1), which is
                        // always 0, so the potato grows on every tick. A speed of 1 gives
                        // nextInt(7), a 1 in 7 chance.
                        if (random.nextInt((int)(6.25f / f) + 1) == 0) {
                            // Flag 2 sends the change to clients without triggering neighbour
                            // block updates.
                            level.setBlock(pos, this.getStateForAge(i + 1, state), 2);
                        }
                    } else {
                        // Example: a speed of 10 gives (int)2.5 = 2, so nextInt(3) makes growth a
                        // 1 in 3 chance.
                        if (random.nextInt((int)(25.0F / f) + 1) == 0) {
                            level.setBlock(pos, this.getStateForAge(i + 1, state), 2);
                        }
                    }
                } else {
                    if (random.nextInt((int)(25.0F / f) + 1) == 0) {
                        level.setBlock(pos, this.getStateForAge(i + 1, state), 2);
                    }
                }
            }
        }
        // Cancels on every path, including too dark or fully grown, so the vanilla randomTick body
        // never runs.
        info.cancel();
    }

    @Inject(method = "getGrowthSpeed", at = @At("HEAD"), cancellable = true)
    private static void getGrowthSpeedMixin(Block block, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        // The speed starts at 1 before the soil under the 3x3 area is added.
        float f = 1.0F;
        BlockPos blockpos = pos.below();

        for(int i = -1; i <= 1; ++i) {
            for(int j = -1; j <= 1; ++j) {
                float f1 = 0.0F;
                BlockState blockstate;
                // Only blocks in the crop-growing tag, taken one layer below the crop and its
                // eight neighbours, add anything.
                if ((blockstate = level.getBlockState(blockpos.offset(i, 0, j))).is(BlockTags.GROWS_CROPS)) {
                    f1 = 1.0F;
                    // Any moisture above zero triples the plain tilled value from 1 to 3.
                    if ((Integer)blockstate.getValue(FarmlandBlock.MOISTURE) > 0) {
                        f1 = 3.0F;
                    }
                    // Hydrated farmland counts as moist whatever its moisture property holds.
                    if (blockstate.is(ModBlocks2.HYDRATED_FARMLAND)) {
                        f1 = 3.0F;
                    }
                }
                // Off-centre cells count a quarter. Example: nine moist blocks give 1 + 3 + 8 ×
                // 0.75 = 10.
                if (i != 0 || j != 0) {
                    f1 /= 4.0F;
                }

                f += f1;
            }
        }

        BlockPos blockPos3 = pos.north();
        BlockPos blockPos4 = pos.south();
        BlockPos blockPos1 = pos.west();
        BlockPos blockPos2 = pos.east();
        // The same crop on both the east-west and the north-south axis halves the speed. Otherwise
        // any diagonal neighbour of the same block halves it. Either way it is halved at most
        // once.
        boolean eastWest = level.getBlockState(blockPos1).is(block) || level.getBlockState(blockPos2).is(block);
        boolean northSouth = level.getBlockState(blockPos3).is(block) || level.getBlockState(blockPos4).is(block);
        if (eastWest && northSouth) {
            f /= 2.0F;
        } else {
            boolean flag = level.getBlockState(blockPos1.north()).is(block) || level.getBlockState(blockPos2.north()).is(block) || level.getBlockState(blockPos2.south()).is(block) || level.getBlockState(blockPos1.south()).is(block);
            if (flag) {
                f /= 2.0F;
            }
        }

        cir.setReturnValue(f);
    }
}
