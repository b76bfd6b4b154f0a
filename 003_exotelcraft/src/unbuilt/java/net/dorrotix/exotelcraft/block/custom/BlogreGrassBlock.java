/*
 * Implements a ground block that turns into EXOTEL_DIRT on a random tick when the check in
 * canBeGrass fails. When fertilized, it scatters BLOGRE_GRASS and sometimes BLOGRE_FLOWER over
 * nearby blocks of its own type. Growth runs 128 attempts that start above this block and take
 * longer random walks as the count rises. A walk that steps off this block type, or into a state
 * passing method_26234, is abandoned.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2500;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3558;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class BlogreGrassBlock extends class_2500 implements class_2256 {
    public BlogreGrassBlock(class_4970.class_2251 properties) {
        super(properties);
    }
    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state, boolean isClient) {
        // Only a position whose upper neighbour passes method_26215 qualifies; method_9650 then
        // accepts every request.
        return level.method_8320(pos.method_10084()).method_26215();
    }
    private static boolean canBeGrass(class_2680 state, class_4538 level, class_2338 pos) {
        class_2338 blockpos = pos.method_10084();
        class_2680 blockstate = level.method_8320(blockpos);
        // i is what class_3558.method_20049 derives from this state, the state above, the upward
        // direction and that state's method_26193 value; the block survives only while i stays
        // below level.method_8315().
        int i = class_3558.method_20049(level, state, pos, blockstate, blockpos, class_2350.field_11036, blockstate.method_26193(level, blockpos));
        return i < level.method_8315();
    }

    /**
     * super is not called, so the only effect of this tick is the swap to EXOTEL_DIRT.
     */
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!canBeGrass(state, level, pos)) {
            level.method_8501(pos, ModBlocks.EXOTEL_DIRT.get().method_9564());
        }

    }
    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }
    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        class_2338 blockpos = pos.method_10084();
        int i = 0;

        attempts:
        while(i < 128) {
            class_2338 blockpos1 = blockpos;

            // Random walk over this grass surface; the attempt is dropped once it leaves it.
            for(int j = 0; j < i / 16; ++j) {
                // Each step moves -1 to 1 in x and z; y uses integer division, so (-1)*2/2 gives
                // -1, 1*2/2 gives 1 and every other pair gives 0, a vertical move in two of nine
                // outcomes.
                blockpos1 = blockpos1.method_10069(random.method_43048(3) - 1, (random.method_43048(3) - 1) * random.method_43048(3) / 2, random.method_43048(3) - 1);
                if (!level.method_8320(blockpos1.method_10074()).method_27852(this) || level.method_8320(blockpos1).method_26234(level, blockpos1)) {
                    // An abandoned walk still uses up its attempt, so the loop always runs exactly
                    // 128 attempts.
                    i++;
                    continue attempts;
                }
            }

            class_2680 blockstate1 = grass(random);
            class_2680 blockstate2 = level.method_8320(blockpos1);
            // One choice per attempt serves both the check and the grown block; one in ten matches
            // then gets fertilized in turn.
            if (blockstate2.method_27852(blockstate1.method_26204()) && random.method_43048(10) == 0 && blockstate1.method_26204() instanceof class_2256) {
                ((class_2256)blockstate1.method_26204()).method_9652(level, random, blockpos1, blockstate2);
            }
            // Placement is checked against the same choice that is placed.
            if (blockstate2.method_26215() && blockstate1.method_26184(level, blockpos1)) {
                level.method_8652(blockpos1, blockstate1, 3);
            }
            i++;
        }
    }

    private static class_2680 grass(class_5819 random) {
        // Picks BLOGRE_FLOWER on a one-in-ten roll and BLOGRE_GRASS otherwise.
        return random.method_43048(10) == 0 ?  ModBlocks.BLOGRE_FLOWER.get().method_9564() : ModBlocks.BLOGRE_GRASS.get().method_9564();
    }
}
