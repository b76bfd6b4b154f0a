/*
 * Stone that can be turned into one of two nylium blocks found next to it. method_9651 checks that
 * the state above passes method_26167 and that ORANGE_NYLIUM or GREEN_NYLIUM_BLUE_STONE lies in
 * the surrounding 3×3×3 cube. method_9650 always agrees, and method_9652 replaces this block with
 * whichever nylium it finds there.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class ModStone extends class_2248 implements class_2256 {

    public ModStone(class_4970.class_2251 properties) {
        super(properties);
    }
    @Override
    public boolean method_9651(class_4538 pLevel, class_2338 pPos, class_2680 pState, boolean pIsClient) {
        // If the state above (method_10084) fails method_26167, the neighbour scan is skipped and
        // false is returned.
        if (!pLevel.method_8320(pPos.method_10084()).method_26167(pLevel, pPos)) return false;
        // The corners are offset by -1 and +1, so the scan covers 27 positions, including pPos
        // itself. The first nylium found ends it with true.
        Iterable<class_2338> blockPosIterable = class_2338.method_10097(pPos.method_10069(-1, -1, -1), pPos.method_10069(1, 1, 1));
        for (class_2338 blockpos1 : blockPosIterable) {
            if (pLevel.method_8320(blockpos1).method_27852(ModBlocks.ORANGE_NYLIUM.get())) {
                return true;
            }

            if (pLevel.method_8320(blockpos1).method_27852(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get())) {
                return true;
            }
        }

        return false;
    }
    /**
     * Always true, so once method_9651 passes, method_9652 runs without a random chance.
     */
    @Override
    public boolean method_9650(class_1937 pLevel, class_5819 pRandom, class_2338 pPos, class_2680 pState) {
        return true;
    }
    @Override
    public void method_9652(class_3218 pLevel, class_5819 pRandom, class_2338 pPos, class_2680 pState) {
        boolean transform_to_green = false;
        boolean transform_to_orange = false;
        Iterable<class_2338> blockPosIterable = class_2338.method_10097(pPos.method_10069(-1, -1, -1), pPos.method_10069(1, 1, 1));
        for (class_2338 blockpos1 : blockPosIterable) {
            class_2680 blockstate = pLevel.method_8320(blockpos1);
            if (blockstate.method_27852(ModBlocks.ORANGE_NYLIUM.get())) {
                transform_to_orange = true;
            }
            if (blockstate.method_27852(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get())) {
                transform_to_green = true;
            }
            // Once both kinds have been seen, the rest of the cube cannot change the result.
            if (transform_to_orange && transform_to_green) break;
        }
        // If both kinds are found, method_43056 picks one at random. With one kind, pPos becomes
        // that kind. With neither, nothing is written. Example: one ORANGE_NYLIUM and no green
        // nearby gives ORANGE_NYLIUM at pPos, set with flag 3.
        if (transform_to_orange) {
            if (transform_to_green) {
                if (pRandom.method_43056()) {
                    pLevel.method_8652(pPos, ModBlocks.ORANGE_NYLIUM.defaultBlockState(), 3);
                }
                else {
                    pLevel.method_8652(pPos, ModBlocks.GREEN_NYLIUM_BLUE_STONE.defaultBlockState(), 3);
                }
            }
            else {
                pLevel.method_8652(pPos, ModBlocks.ORANGE_NYLIUM.defaultBlockState(), 3);
            }
        }
        else if (transform_to_green) {
            pLevel.method_8652(pPos, ModBlocks.GREEN_NYLIUM_BLUE_STONE.defaultBlockState(), 3);
        }
    }
}
