/*
 * Takes over crop growth on the server. In light of 9 or more, a crop below its maximum age may
 * gain one age step on a random tick, with odds set by getGrowthSpeed. getGrowthSpeed is itself
 * replaced to score the soil beneath the crop and any matching crops planted nearby. When a game
 * rule is on, potatoes use a divisor of 6.25 instead of 25, so they grow much faster.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.world.level.block;

import net.dorrotix.exotelcraft.AgeableCrop;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.CommonHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import net.minecraft.world.level.block.Block;

@Mixin(value = CropBlock.class, priority = 1)
public abstract class CropBlockNeoForgeMixin implements AgeableCrop {

    @Shadow
    public abstract int getAge(BlockState state);

    @Shadow
    public abstract int getMaxAge();

    /**
     * Shadow stub whose body is discarded at load. Calls reach the crop's real getGrowthSpeed,
     * which getGrowthSpeedMixin below then answers.
     */
    @Shadow
    protected static float getGrowthSpeed(BlockState state, BlockGetter level, BlockPos pos){ return 0F; };

    @Inject(method = "randomTick", at = @At(value = "HEAD"), cancellable = true)
    private void randomTickMixin(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci){
        if (level.getRawBrightness(pos, 0) >= 9) {
            int i = this.getAge(state);
            if (i < this.getMaxAge()) {
                float f = getGrowthSpeed(state, level, pos);
                if (level.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG)) {
                    if (state.is(Blocks.POTATOES)) {
                        // The chance is one in (int)(6.25 / f) + 1. At speed 1 that is nextInt(7),
                        // one in seven. At the top speed of 10 it is nextInt(1), so every random
                        // tick grows the potato.
                        if (random.nextInt((int) (6.25F / f) + 1) == 0) {
                            level.setBlock(pos, this.getStateForAge(i + 1, state), Block.UPDATE_CLIENTS);
                            CommonHooks.fireCropGrowPost(level, pos, state);
                        }
                    } else {
                        // The same roll with 25: speed 1 gives nextInt(26), one in twenty-six, and
                        // speed 10 gives (int)2.5 + 1 = 3, one in three.
                        if (random.nextInt((int) (25.0F / f) + 1) == 0) {
                            level.setBlock(pos, this.getStateForAge(i + 1, state), Block.UPDATE_CLIENTS);
                            CommonHooks.fireCropGrowPost(level, pos, state);
                        }
                    }
                }
                else {
                    if (random.nextInt((int) (25.0F / f) + 1) == 0) {
                        level.setBlock(pos, this.getStateForAge(i + 1, state), Block.UPDATE_CLIENTS);
                        CommonHooks.fireCropGrowPost(level, pos, state);
                    }
                }
            }
        }
        // Cancels on every path, including darkness and full age, so vanilla's randomTick body
        // never runs.
        ci.cancel();
    }

    @Inject(method = "getGrowthSpeed", at = @At(value = "HEAD"), cancellable = true)
    private static void getGrowthSpeedMixin(BlockState state, BlockGetter level, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        // Starts at 1 and adds a score for each of the nine blocks on the soil level beneath and
        // around the crop. Farmland or a tagged block gives 1, or 3 when moist or boosted, and
        // each of the eight outer blocks counts a quarter. Fully moist soil scores 1 + 3 + 8 ×
        // 0.75 = 10.
        float speed = 1.0F;
        BlockPos blockPos = pos.below();

        for(int i = -1; i <= 1; ++i) {
            for(int j = -1; j <= 1; ++j) {
                float f = 0.0F;
                BlockState blockState = level.getBlockState(blockPos.offset(i, 0, j));
                if (blockState.is(ModTags.blockTag2) || blockState.getBlock() instanceof FarmBlock) {
                    f = 1.0F;
                    if (blockState.getValue(FarmBlock.MOISTURE) > 0) {
                        f = 3.0F;
                    }
                    if (blockState.is(ModBlocks.boostedFarmland)) {
                        f = 3.0F;
                    }
                }

                if (i != 0 || j != 0) {
                    f /= 4.0F;
                }

                speed += f;
            }
        }

        BlockPos N = pos.north();
        BlockPos S = pos.south();
        BlockPos W = pos.west();
        BlockPos E = pos.east();
        // flag means the same crop lies east or west, and flag1 means it lies north or south.
        // Having both halves the speed; otherwise any diagonal neighbour of the same crop halves
        // it instead. Either way, speed is halved at most once.
        boolean flag = level.getBlockState(W).is(state.getBlock()) || level.getBlockState(E).is(state.getBlock());
        boolean flag1 = level.getBlockState(N).is(state.getBlock()) || level.getBlockState(S).is(state.getBlock());
        if (flag && flag1) {
            speed /= 2.0F;
        } else {
            boolean flag2 = level.getBlockState(W.north()).is(state.getBlock()) || level.getBlockState(E.north()).is(state.getBlock()) || level.getBlockState(E.south()).is(state.getBlock()) || level.getBlockState(W.south()).is(state.getBlock());
            if (flag2) {
                speed /= 2.0F;
            }
        }
        cir.setReturnValue(speed);
    }
}
