/*
 * On each random tick the block either turns back into ALPHA_DIRT or tries to spread onto nearby
 * ALPHA_DIRT. canBeGrass decides whether the block may stay. canPropagate adds a check that the
 * fluid above the target is not in tag class_3486.field_15517. Each spread places the default
 * state, with field_11522 set by whether class_2246.field_10477 sits above the target.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2488;
import net.minecraft.class_2493;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3558;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public abstract class AlphaSpreadingSnowyDirtBlock extends class_2493 {
    protected AlphaSpreadingSnowyDirtBlock(class_4970.class_2251 pProperties) {
        super(pProperties);
    }

    private static boolean canBeGrass(class_2680 pState, class_4538 pReader, class_2338 pPos) {
        class_2338 abovePos = pPos.method_10084();
        class_2680 aboveState = pReader.method_8320(abovePos);
        // The order of checks matters. A field_10477 block above with field_11518 equal to 1
        // allows grass at once. A fluid above with method_15761 of 8 rules it out before the
        // class_3558 computation runs.
        if (aboveState.method_27852(class_2246.field_10477) && (Integer) aboveState.method_11654((class_2769) class_2488.field_11518) == 1) {
            return true;
        } else if (aboveState.method_26227().method_15761() == 8) {
            return false;
        } else {
            int i = class_3558.method_20049(pReader, pState, pPos, aboveState, abovePos, class_2350.field_11036, aboveState.method_26193(pReader, abovePos));
            return i < pReader.method_8315();
        }
    }

    private static boolean canPropagate(class_2680 pState, class_4538 pLevel, class_2338 pPos) {
        class_2338 abovePos = pPos.method_10084();
        return canBeGrass(pState, pLevel, pPos) && !pLevel.method_8316(abovePos).method_15767(class_3486.field_15517);
    }

    public void method_9514(class_2680 pState, class_3218 pLevel, class_2338 pPos, class_5819 pRandom) {
        if (!canBeGrass(pState, pLevel, pPos)) {
            pLevel.method_8501(pPos, AlphaBlocks.ALPHA_DIRT.get().method_9564());
        } else {
            // Spreading needs method_22339 above the block to be at least 9; below that the tick
            // changes nothing.
            if (pLevel.method_22339(pPos.method_10084()) >= 9) {
                class_2680 defaultState = this.method_9564();

                for(int i = 0; i < 4; ++i) {
                    // Each tick makes four tries at random offsets. The y offset subtracts 3 while
                    // x and z subtract 1, so targets lean below the block. A target changes only
                    // if it is ALPHA_DIRT and passes canPropagate, so a tick may convert nothing.
                    class_2338 targetPos = pPos.method_10069(pRandom.method_43048(3) - 1, pRandom.method_43048(5) - 3, pRandom.method_43048(3) - 1);
                    if (pLevel.method_8320(targetPos).method_27852(AlphaBlocks.ALPHA_DIRT.get()) && canPropagate(defaultState, pLevel, targetPos)) {
                        pLevel.method_8501(targetPos, (class_2680) defaultState.method_11657((class_2769) field_11522, Boolean.valueOf(pLevel.method_8320(targetPos.method_10084()).method_27852(class_2246.field_10477))));
                    }
                }
            }

        }
    }
}
