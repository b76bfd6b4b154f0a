/*
 * Lets a block hold dark water the way vanilla waterlogged blocks hold water, reusing the standard
 * waterlogged boolean property as its only state. Filling sets that property and schedules a fluid
 * tick at dark water's tick rate. Draining clears it, breaks the block if it can no longer stay
 * there, and returns a dark water bucket. Implementing blocks must declare the waterlogged
 * property, since each method reads it.
 */
package net.dorrotix.exotelcraft.block.custom;

import java.util.Optional;

import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.item.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2263;
import net.minecraft.class_2338;
import net.minecraft.class_2402;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3414;
import net.minecraft.class_3610;
import net.minecraft.class_3611;

public interface SimpleDarkWaterloggedBlock extends class_2263, class_2402 {

    default boolean method_10310(class_1922 level, class_2338 pos, class_2680 state, class_3611 fluid) {
        // Accepts only while not yet waterlogged, and only dark water, so ordinary water is
        // refused.
        return !state.method_11654(class_2741.field_12508) && fluid == ModFluids.DARK_WATER.get();
    }

    default boolean method_10311(class_1936 pLevel, class_2338 pPos, class_2680 pState, class_3610 pFluidState) {
        if (!pState.method_11654(class_2741.field_12508) && pFluidState.method_15772() == ModFluids.DARK_WATER.get()) {
            // World changes happen on the server only, yet true is returned on both sides, so the
            // client also treats the fluid as placed.
            if (!pLevel.method_8608()) {
                pLevel.method_8652(pPos, pState.method_11657(class_2741.field_12508, Boolean.valueOf(true)), 3);
                pLevel.method_39281(pPos, pFluidState.method_15772(), pFluidState.method_15772().method_15789(pLevel));
            }

            return true;
        } else {
            return false;
        }
    }

    default class_1799 method_9700(class_1936 pLevel, class_2338 pPos, class_2680 pState) {
        if (pState.method_11654(class_2741.field_12508)) {
            pLevel.method_8652(pPos, pState.method_11657(class_2741.field_12508, Boolean.valueOf(false)), 3);
            // Clearing the fluid can leave the block unable to stand at pos, in which case it is
            // broken with drops.
            if (!pState.method_26184(pLevel, pPos)) {
                pLevel.method_22352(pPos, true);
            }

            return new class_1799(ModItems.DARK_WATER_BUCKET.get());
        } else {
            // Returning the empty stack signals that nothing was drained.
            return class_1799.field_8037;
        }
    }

    default Optional<class_3414> method_32351() {
        return ModFluids.DARK_WATER.get().method_32359();
    }

}
