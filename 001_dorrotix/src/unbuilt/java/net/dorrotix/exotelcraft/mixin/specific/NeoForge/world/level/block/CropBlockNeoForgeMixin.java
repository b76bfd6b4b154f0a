/*
 * Replaces crop growth on random ticks and the growth-speed calculation. randomTick is always
 * cancelled and reimplemented: with enough light and an age below the maximum, it rolls a chance
 * derived from getGrowthSpeed, advances one age stage and fires the NeoForge post-grow hook.
 * Potatoes get a shorter roll while FAST_POTATO_GROWTH is on. getGrowthSpeed is rewritten so that
 * the mod's hydrated farmland counts the same as moist farmland.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.world.level.block;

import net.dorrotix.exotelcraft.CropAgeAccess;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.ModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.CommonHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CropBlock.class, priority = 1)
public abstract class CropBlockNeoForgeMixin implements CropAgeAccess {
    /**
     * Shadowed target method. The stub body is not used at runtime; calls resolve to CropBlock's
     * getGrowthSpeed, which the injection below replaces.
     */
    @Shadow protected static float getGrowthSpeed(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    @Shadow public abstract int getAge(BlockState state);

    @Shadow public abstract int getMaxAge();

    @Inject(method = "randomTick", at = @At("HEAD"),cancellable = true)
    private void randomTickMixin(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // Below raw brightness 9 nothing grows, but the tick is still cancelled at the end.
        if (level.getRawBrightness(pos, 0) >= 9) {
            int i = this.getAge(state);
            if (i < this.getMaxAge()) {
                float f = getGrowthSpeed(state, level, pos);
                if (level.getGameRules().get(ModGameRules.FAST_POTATO_GROWTH)) {
                    // Potatoes grow four times as fast while the rule is on
                    if (state.is(Blocks.POTATOES)) {
                        // Worked example: with moist farmland under the crop and under all eight
                        // neighbours, f is 1 + 3 + 8 × 0.75 = 10. The potato bound is (int)0.625 +
                        // 1 = 1, so the potato grows on every random tick. Other crops get
                        // (int)2.5 + 1 = 3, a one-in-three chance.
                        if (random.nextInt((int) (6.25F / f) + 1) == 0) {
                            // Flag 2 sends the block change to clients.
                            level.setBlock(pos, this.getStateForAge(i + 1,state), 2);
                            CommonHooks.fireCropGrowPost(level, pos, state);
                        }
                    } else {
                        if (random.nextInt((int) (25.0F / f) + 1) == 0) {
                            level.setBlock(pos, this.getStateForAge(i + 1,state), 2);
                            CommonHooks.fireCropGrowPost(level, pos, state);
                        }
                    }
                } else {
                    if (random.nextInt((int) (25.0F / f) + 1) == 0) {
                        level.setBlock(pos, this.getStateForAge(i + 1,state), 2);
                        CommonHooks.fireCropGrowPost(level, pos, state);
                    }
                }
            }
        }
        // Cancelling unconditionally stops the original randomTick from running a second growth
        // roll.
        ci.cancel();
    }

    @Inject(method = "getGrowthSpeed", at = @At("HEAD"),cancellable = true)
    private static void getGrowthSpeedMixin(BlockState state, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir){
        // Starts at 1 and adds a score for each of the nine blocks below the crop and its
        // neighbours. Blocks outside GROWS_CROPS score 0, blocks inside score 1, and moist or
        // hydrated farmland scores 3. The eight surrounding blocks count at a quarter of their
        // score.
        float f = 1.0F;
        BlockPos blockpos = pos.below();

        for(int i = -1; i <= 1; ++i) {
            for(int j = -1; j <= 1; ++j) {
                float f1 = 0.0F;
                BlockState blockstate;
                if ((blockstate = level.getBlockState(blockpos.offset(i, 0, j))).is(BlockTags.GROWS_CROPS)) {
                    f1 = 1.0F;
                    if (blockstate.getValue(FarmlandBlock.MOISTURE) > 0) {
                        f1 = 3.0F;
                    }

                    if (blockstate.is(ModBlocks2.HYDRATED_FARMLAND)) {
                        f1 = 3.0F;
                    }
                }

                if (i != 0 || j != 0) {
                    f1 /= 4.0F;
                }

                f += f1;
            }
        }

        BlockPos blockpos1 = pos.north();
        BlockPos blockpos2 = pos.south();
        BlockPos blockpos3 = pos.west();
        BlockPos blockpos4 = pos.east();
        // flag means the same crop is to the west or east, and flag1 means it is to the north or
        // south. Having both, or failing that any diagonal match, halves the speed, so a single
        // straight row is not penalised.
        boolean flag = level.getBlockState(blockpos3).is(state.getBlock()) || level.getBlockState(blockpos4).is(state.getBlock());
        boolean flag1 = level.getBlockState(blockpos1).is(state.getBlock()) || level.getBlockState(blockpos2).is(state.getBlock());
        if (flag && flag1) {
            f /= 2.0F;
        } else {
            boolean flag2 = level.getBlockState(blockpos3.north()).is(state.getBlock()) || level.getBlockState(blockpos4.north()).is(state.getBlock()) || level.getBlockState(blockpos4.south()).is(state.getBlock()) || level.getBlockState(blockpos3.south()).is(state.getBlock());
            if (flag2) {
                f /= 2.0F;
            }
        }

        cir.setReturnValue(f);
    }
}
