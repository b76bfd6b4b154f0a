/*
 * Lets this block decay into BLUE_STONE and spread growth across neighbouring copies of itself.
 * method_9514 asks the private canBeGrass check whether the block above allows it to stay, and
 * replaces it if not. method_9651 requires the block above to pass method_26215, and method_9650
 * always returns true. method_9652 then sends 128 short random walks over connected blocks of this
 * type, starting from the block above pos.
 */
package net.dorrotix.exotelcraft.block.custom;

import java.util.List;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2500;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_3558;
import net.minecraft.class_4538;
import net.minecraft.class_4638;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class greenNylium extends class_2500 implements class_2256 {
    public greenNylium(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public boolean method_9651(class_4538 worldIn, class_2338 pos, class_2680 state, boolean isClient) {
        return worldIn.method_8320(pos.method_10084()).method_26215();
    }


    /**
     * Compares the value that class_3558.method_20049 computes between this state and the state
     * directly above, along field_11036 and using the upper block's method_26193, with
     * level.method_8315(). The block may stay only when the value is strictly below it.
     */
    private static boolean canBeGrass(class_2680 state, class_4538 level, class_2338 pos) {
        class_2338 abovePos = pos.method_10084();
        class_2680 aboveState = level.method_8320(abovePos);
        int lightBlock = class_3558.method_20049(level, state, pos, aboveState, abovePos, class_2350.field_11036, aboveState.method_26193(level, abovePos));
        return lightBlock < level.method_8315();
    }
    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // When canBeGrass fails, method_8501 replaces the block with BLUE_STONE's method_9564
        // state. Otherwise the tick leaves it unchanged.
        if (!canBeGrass(state, level, pos)) {
            level.method_8501(pos, ModBlocks.BLUE_STONE.get().method_9564());
        }

    }
    @Override
    public boolean method_9650(class_1937 worldIn, class_5819 rand, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 SLevel, class_5819 rand, class_2338 pos, class_2680 state) {
        class_2338 blockpos = pos.method_10084();
        class_2680 blockstate = ModBlocks.GREEN_NYLIUM_BLUE_STONE.get().method_9564();

        // Attempt i takes i / 16 steps. Attempts 0 to 15 test the block above pos itself, 16 to 31
        // take one step, and 112 to 127 take seven steps.
        attempts:
        for(int i = 0; i < 128; ++i) {
            class_2338 blockpos1 = blockpos;

            for(int j = 0; j < i / 16; ++j) {
                // Each horizontal step is -1, 0 or +1 per axis. The vertical term (a-1)*b/2, with
                // a and b in 0..2, truncates toward zero: (-1*1)/2 = 0, so only b = 2 with a
                // non-zero a-1 moves up or down, 2 draws out of 9.
                blockpos1 = blockpos1.method_10069(rand.method_43048(3) - 1, (rand.method_43048(3) - 1) * rand.method_43048(3) / 2, rand.method_43048(3) - 1);
                // This abandons the whole attempt, not just the step, when the new position is not
                // directly on top of this block type or its state passes method_26234.
                if (!SLevel.method_8320(blockpos1.method_10074()).method_27852(this) || SLevel.method_8320(blockpos1).method_26234(SLevel, blockpos1)) {
                    continue attempts;
                }
            }

            class_2680 blockstate2 = SLevel.method_8320(blockpos1);
            // At endpoints already holding GREEN_NYLIUM_BLUE_STONE, a one-in-ten roll runs that
            // block's own method_9652 there. The cast requires that block to implement class_2256.
            if (blockstate2.method_27852(blockstate.method_26204()) && rand.method_43048(10) == 0) {
                ((class_2256)blockstate.method_26204()).method_9652(SLevel, rand, blockpos1, blockstate2);
            }

            // Air endpoints get a one-in-eight roll to read the biome's feature list at that spot.
            // An empty list moves on to the next attempt.
            if (blockstate2.method_26215()) {
                if (rand.method_43048(8) == 0) {
                    List<class_2975<?, ?>> list = SLevel.method_23753(blockpos1).comp_349().method_30970().method_30982();
                    if (list.isEmpty()) {
                        continue;
                    }

                    // Looks up the feature of the biome's first flower patch
                    ((class_4638)((class_2975)list.get(0)).comp_333()).comp_155();
                }
            }
        }

    }

}
