/*
 * Turns this block into one of three exotel grass blocks, chosen from the grass around it.
 * method_9651 accepts a position only when the block above passes method_26167 and grass lies in
 * the 3x3x3 cube around it. method_9650 returns true for any input. method_9652 scans the same
 * cube again to pick which grass to place at the position.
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

public class Ziemia extends class_2248 implements class_2256 {
    public Ziemia(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state, boolean isClient) {
        // This runs before the neighbour scan, so a position whose upper block fails method_26167
        // is rejected without reading the surrounding states.
        if (!level.method_8320(pos.method_10084()).method_26167(level,pos)) return false;
        // Valid only next to at least one exotel grass block
        for (class_2338 nearby : class_2338.method_10097(pos.method_10069(-1,-1,-1),pos.method_10069(1,1,1))) {
            if(level.method_8320(nearby).method_27852(ModBlocks.EXOTEL_GRASS_BLUE.get())) return true;
            if(level.method_8320(nearby).method_27852(ModBlocks.EXOTEL_GRASS_ORANGE.get())) return true;
            if(level.method_8320(nearby).method_27852(ModBlocks.EXOTEL_GRASS_PURPLE.get())) return true;
        }
        return false;
    }
    @Override
    public boolean method_9650(class_1937 level, class_5819 rand, class_2338 pos, class_2680 state) {
        // The result does not depend on the level, random source or position, so no chance roll is
        // applied here.
        return true;
    }
    @Override
    public void method_9652(class_3218 SLevel, class_5819 rand, class_2338 bpos, class_2680 state) {
        // These flags record which grass colours appear in the 27-block cube around bpos. The scan
        // stops as soon as all three are set.
        boolean orange = false;
        boolean blue = false;
        boolean purple = false;
        for (class_2338 pos : class_2338.method_10097(bpos.method_10069(-1,-1,-1),bpos.method_10069(1,1,1))) {
            class_2680 bst = SLevel.method_8320(pos);
            if(bst.method_27852(ModBlocks.EXOTEL_GRASS_BLUE.get())) blue = true;
            if(bst.method_27852(ModBlocks.EXOTEL_GRASS_ORANGE.get())) orange = true;
            if(bst.method_27852(ModBlocks.EXOTEL_GRASS_PURPLE.get())) purple = true;
            if(blue&&orange&&purple) break;
        }
        // If all three colours are present, method_43056 picks blue or orange, and purple is never
        // chosen. Otherwise blue wins over orange and orange over purple, so orange and purple
        // neighbours give orange. With no grass nearby, nothing is placed. Every placement passes
        // flag 3 to method_8652.
        if(blue&&orange&&purple) SLevel.method_8652(bpos, rand.method_43056() ? ModBlocks.EXOTEL_GRASS_BLUE.defaultBlockState() : ModBlocks.EXOTEL_GRASS_ORANGE.defaultBlockState(), 3);
        else if(blue) SLevel.method_8652(bpos, ModBlocks.EXOTEL_GRASS_BLUE.defaultBlockState(), 3);
        else if(orange) SLevel.method_8652(bpos, ModBlocks.EXOTEL_GRASS_ORANGE.defaultBlockState(), 3);
        else if(purple) SLevel.method_8652(bpos, ModBlocks.EXOTEL_GRASS_PURPLE.defaultBlockState(), 3);
    }
}
