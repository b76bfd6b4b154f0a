/*
 * Lets this block decay into BLUE_STONE and spread growth across connected copies of itself. A
 * random tick keeps the block only while canBeGrass accepts the block above it. method_9651 needs
 * the upper block to pass method_26215, and method_9650 accepts every call. method_9652 walks
 * randomly from the block above pos across this block type 128 times, acting on the spot where
 * each walk ends.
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

public class orangeNylium extends class_2500 implements class_2256 {
    public orangeNylium(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public boolean method_9651(class_4538 worldIn, class_2338 pos, class_2680 state, boolean isClient) {
        return worldIn.method_8320(pos.method_10084()).method_26215();
    }


    /**
     * The block may stay only while the class_3558.method_20049 value between this state and the
     * one above it, along field_11036 and using the upper block's method_26193, is strictly below
     * level.method_8315().
     */
    private static boolean canBeGrass(class_2680 state, class_4538 level, class_2338 pos) {
        class_2338 blockpos = pos.method_10084();
        class_2680 blockstate = level.method_8320(blockpos);
        int i = class_3558.method_20049(level, state, pos, blockstate, blockpos, class_2350.field_11036, blockstate.method_26193(level, blockpos));
        return i < level.method_8315();
    }
    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // A failing check swaps the block for BLUE_STONE's defaultBlockState through method_8501.
        // A passing one changes nothing.
        if (!canBeGrass(state, level, pos)) {
            level.method_8501(pos, ModBlocks.BLUE_STONE.defaultBlockState());
        }

    }
    @Override
    public boolean method_9650(class_1937 worldIn, class_5819 rand, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 SLevel, class_5819 rand, class_2338 pos, class_2680 state) {
        class_2338 blockpos = pos.method_10084();
        class_2680 blockstate = ModBlocks.ORANGE_NYLIUM.defaultBlockState();

        // Walk length is i / 16. The first 16 attempts stay on the block above pos, and the last
        // 16 take seven steps each.
        attempts:
        for(int i = 0; i < 128; ++i) {
            class_2338 blockpos1 = blockpos;

            for(int j = 0; j < i / 16; ++j) {
                // x and z move by -1, 0 or +1. y moves only when the third draw is 2 and the
                // second is not 1, because the product halves with truncation toward zero: (1*1)/2
                // = 0 but (1*2)/2 = 1.
                blockpos1 = blockpos1.method_10069(rand.method_43048(3) - 1, (rand.method_43048(3) - 1) * rand.method_43048(3) / 2, rand.method_43048(3) - 1);
                // Any step that leaves the top of this block type, or lands on a state passing
                // method_26234, drops the rest of this attempt and starts the next one.
                if (!SLevel.method_8320(blockpos1.method_10074()).method_27852(this) || SLevel.method_8320(blockpos1).method_26234(SLevel, blockpos1)) {
                    continue attempts;
                }
            }

            class_2680 blockstate2 = SLevel.method_8320(blockpos1);
            // A one-in-ten roll at an endpoint holding ORANGE_NYLIUM runs that block's method_9652
            // at that position. This depends on ORANGE_NYLIUM's block implementing class_2256, or
            // the cast fails.
            if (blockstate2.method_27852(blockstate.method_26204()) && rand.method_43048(10) == 0) {
                ((class_2256)blockstate.method_26204()).method_9652(SLevel, rand, blockpos1, blockstate2);
            }

            // Only air endpoints reach the one-in-eight biome feature lookup. An empty feature
            // list skips straight to the next attempt.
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
