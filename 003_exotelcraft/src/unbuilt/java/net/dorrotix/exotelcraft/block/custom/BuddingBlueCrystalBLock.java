/*
 * Grows crystal buds on the faces of this block. On a random tick, with a one-in-five chance, it
 * picks one direction, and the neighbour there advances one stage: open space, then SMALL, MEDIUM
 * and LARGE bud, then BLUE_CRYSTAL_CLUSTER. A bud advances only when its field_27087 value equals
 * the chosen direction. Each new state records that direction and whether the neighbour held
 * class_3612.field_15910 fluid.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_4970;
import net.minecraft.class_5541;
import net.minecraft.class_5542;
import net.minecraft.class_5819;

public class BuddingBlueCrystalBLock extends class_5541 {
    /**
     * The roll in method_9514 uses the literal 5 and does not read this field.
     */
    public static final int GROWTH_CHANCE = 5;
    /**
     * Cached once, since values() builds a new array on each call.
     */
    private static final class_2350[] DIRECTIONS = class_2350.values();

    public BuddingBlueCrystalBLock(class_4970.class_2251 properties) {
        super(properties);
    }

    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (random.method_43048(5) == 0) {
            class_2350 direction = DIRECTIONS[random.method_43048(DIRECTIONS.length)];
            class_2338 blockpos = pos.method_10093(direction);
            class_2680 blockstate = level.method_8320(blockpos);
            class_2248 block = null;
            if (canClusterGrowAtState(blockstate)) {
                block = ModBlocks.SMALL_BLUE_CRYSTAL_BUD.get();
            } else if (blockstate.method_27852(ModBlocks.SMALL_BLUE_CRYSTAL_BUD.get()) && blockstate.method_11654(class_5542.field_27087) == direction) {
                block = ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.get();
            } else if (blockstate.method_27852(ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.get()) && blockstate.method_11654(class_5542.field_27087) == direction) {
                block = ModBlocks.LARGE_BLUE_CRYSTAL_BUD.get();
            } else if (blockstate.method_27852(ModBlocks.LARGE_BLUE_CRYSTAL_BUD.get()) && blockstate.method_11654(class_5542.field_27087) == direction) {
                block = ModBlocks.BLUE_CRYSTAL_CLUSTER.get();
            }

            // Null means the neighbour is blocked, faces another way or is already a cluster;
            // nothing is written then.
            if (block != null) {
                class_2680 blockstate1 = block.method_9564().method_11657(class_5542.field_27087, direction).method_11657(class_5542.field_27086, Boolean.valueOf(blockstate.method_26227().method_15772() == class_3612.field_15910));
                level.method_8501(blockpos, blockstate1);
            }

        }
    }

    public static boolean canClusterGrowAtState(class_2680 state) {
        // && binds tighter than ||: true for any state passing method_26215, or for
        // class_2246.field_10382 whose fluid reports method_15761 of 8.
        return state.method_26215() || state.method_27852(class_2246.field_10382) && state.method_26227().method_15761() == 8;
    }
}
