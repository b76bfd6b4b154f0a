/*
 * Replaces the random tick and growth-speed calculation of class_2302 with HEAD injections that
 * keep the original bodies from running. A random tick may advance the block to aPd_(i + 1,
 * blockState), with the chance set by a factor f from method_9830. When DP_.gJ__2 is set in
 * serverLevel.method_64395(), class_2246.field_10247 uses a divisor four times smaller. The
 * growth-speed replacement scores the blocks around blockPos.method_10074() and halves the result
 * when the same block sits next to it.
 */
package net.dorrotix.exotelcraft.mixin.fabric;

import net.dorrotix.exotelcraft.DP_;
import net.dorrotix.exotelcraft.ht_;
import net.dorrotix.exotelcraft.kt_;
import net.dorrotix.exotelcraft.mh_;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_2302.class, priority = 1)
public abstract class CropBlockFabricMixin implements mh_ {

    @Shadow
    protected static float method_9830(class_2248 block, class_1922 blockGetter, class_2338 blockPos) {
        return 0;
    }

    @Shadow
    public abstract int method_9829(class_2680 blockState);

    @Shadow
    public abstract int method_9827();

    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void randomTickMixin(class_2680 blockState, class_3218 serverLevel, class_2338 blockPos, class_5819 randomSource, CallbackInfo ci){
        // Growth needs method_22335 at the position to be at least 9 and i to be below
        // method_9827(); if either check fails the tick ends with no change.
        if (serverLevel.method_22335(blockPos, 0) >= 9) {
            int i = this.method_9829(blockState);
            if (i < this.method_9827()) {
                float f = method_9830((class_2302) (Object) this, serverLevel, blockPos);
                if (serverLevel.method_64395().method_8355(DP_.gJ__2)){
                    if (blockState.method_27852(class_2246.field_10247)){
                        // The bound is (int)(6.25F / f) + 1, and a draw of 0 advances the block:
                        // with f = 5 that is (int)1.25 + 1 = 2, against (int)5.0 + 1 = 6 in the
                        // 25.0F branches.
                        if (randomSource.method_43048((int)(6.25F / f) + 1) == 0) {
                            class_2680 aging = aPd_(i + 1, blockState);
                            serverLevel.method_8652(blockPos, aging, 2);
                        }
                    }
                    else {
                        if (randomSource.method_43048((int)(25.0F / f) + 1) == 0) {
                            class_2680 aging = aPd_(i + 1, blockState);
                            serverLevel.method_8652(blockPos, aging, 2);
                        }
                    }
                } else {
                    if (randomSource.method_43048((int)(25.0F / f) + 1) == 0) {
                        class_2680 aging = aPd_(i + 1, blockState);
                        serverLevel.method_8652(blockPos, aging, 2);
                    }
                }
            }
        }
        // Reached on every path, including when nothing grows, so the original randomTick body
        // never runs.
        ci.cancel();
    }

    /**
     * setReturnValue on the only exit makes this a full replacement of the target.
     */
    @Inject(method = "getGrowthSpeed", at = @At("HEAD"), cancellable = true)
    private static void getGrowthSpeedMixin(class_2248 block, class_1922 blockGetter, class_2338 blockPos, CallbackInfoReturnable<Float> cir){
        float f = 1.0F;
        class_2338 blockpos = blockPos.method_10074();

        // Scores the nine positions blockpos.method_10069(i, 0, j) for i and j from -1 to 1. A
        // kt_.bfE_ or class_2344 block scores 1, or 3 if its class_2344.field_11009 value is above
        // 0 or it is ht_.bnp_; anything else scores 0.
        for(int i = -1; i <= 1; ++i) {
            for(int j = -1; j <= 1; ++j) {
                float f1 = 0.0F;
                class_2680 blockstate = blockGetter.method_8320(blockpos.method_10069(i, 0, j));
                if (blockstate.method_26164(kt_.bfE_) || blockstate.method_26204() instanceof class_2344) {
                    f1 = 1.0F;
                    if ((Integer)blockstate.method_11654(class_2344.field_11009) > 0) {
                        f1 = 3.0F;
                    }
                    if (blockstate.method_27852(ht_.bnp_)){
                        f1 = 3.0F;
                    }
                }

                // Only the centre keeps its full score and the eight others count a quarter, so f
                // runs from 1 when nothing scores to 1 + 3 + 8 × 0.75 = 10.
                if (i != 0 || j != 0) {
                    f1 /= 4.0F;
                }
                f += f1;
            }
        }

        class_2338 north = blockPos.method_10095();
        class_2338 south = blockPos.method_10072();
        class_2338 west = blockPos.method_10067();
        class_2338 east = blockPos.method_10078();
        boolean sameInRow = blockGetter.method_8320(west).method_27852(block) || blockGetter.method_8320(east).method_27852(block);
        boolean sameInColumn = blockGetter.method_8320(north).method_27852(block) || blockGetter.method_8320(south).method_27852(block);
        // The factor is halved at most once: when the same block is a west/east and a north/south
        // neighbour, or failing that when it sits on any diagonal; for example 10 becomes 5.
        if (sameInRow && sameInColumn) {
            f /= 2.0F;
        } else {
            boolean sameDiagonal = blockGetter.method_8320(west.method_10095()).method_27852(block) || blockGetter.method_8320(east.method_10095()).method_27852(block) || blockGetter.method_8320(east.method_10072()).method_27852(block) || blockGetter.method_8320(west.method_10072()).method_27852(block);
            if (sameDiagonal) {
                f /= 2.0F;
            }
        }

        cir.setReturnValue(f);
    }

}
