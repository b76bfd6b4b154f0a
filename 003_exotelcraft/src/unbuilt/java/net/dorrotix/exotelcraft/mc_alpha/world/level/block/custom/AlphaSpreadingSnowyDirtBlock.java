/*
 * Base class for grass-like blocks that turn into ALPHA_DIRT during random ticks when they cannot
 * stay grass, and otherwise spread onto nearby ALPHA_DIRT. canBeGrass decides survival, and
 * canPropagate adds a rule for spread targets that forbids water above them. The random tick uses
 * both checks.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom;

import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2488;
import net.minecraft.class_2493;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3558;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public abstract class AlphaSpreadingSnowyDirtBlock extends class_2493 {
    protected AlphaSpreadingSnowyDirtBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    // Grass survives under a single snow layer, never under a full water block, otherwise only while light can pass the block above
    private static boolean canBeGrass(class_2680 state, class_4538 level, class_2338 pos) {
        class_2338 blockpos = pos.method_10084();
        class_2680 blockstate = level.method_8320(blockpos);
        if (blockstate.method_27852(class_2246.field_10477) && blockstate.method_11654(class_2488.field_11518) == 1) {
            return true;
        } else if (blockstate.method_26227().method_15761() == 8) {
            return false;
        } else {
            int i = class_3558.method_20049(level, state, pos, blockstate, blockpos, class_2350.field_11036, blockstate.method_26193(level, blockpos));
            return i < level.method_8315();
        }
    }

    /**
     * Targets must also have no water fluid directly above, so dirt under water is never converted
     * even when light would pass.
     */
    private static boolean canPropagate(class_2680 state, class_4538 level, class_2338 pos) {
        class_2338 blockpos = pos.method_10084();
        return canBeGrass(state, level, pos) && !level.method_8316(blockpos).method_15767(class_3486.field_15517);
    }

    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!canBeGrass(state, level, pos)) {
            level.method_8501(pos, AlphaBlocks.ALPHA_DIRT.defaultBlockState());
        } else {
            // Spreading needs light 9 or more at the block above, so a grass block can survive in
            // dimmer light yet not spread.
            if (level.method_22339(pos.method_10084()) >= 9) {
                class_2680 blockstate = this.method_9564();

                for(int i = 0; i < 4; ++i) {
                    // Offsets span -1..1 on x and z and -3..1 on y; for example, draws of 2, 0 and
                    // 1 give the offset (1, -3, 0).
                    class_2338 blockpos = pos.method_10069(random.method_43048(3) - 1, random.method_43048(5) - 3, random.method_43048(3) - 1);
                    if (level.method_8320(blockpos).method_27852(AlphaBlocks.ALPHA_DIRT.get()) && canPropagate(blockstate, level, blockpos)) {
                        // The converted block takes this block's default state, with the snowy
                        // property set when snow lies above the target.
                        level.method_8501(blockpos, blockstate.method_11657(field_11522, level.method_8320(blockpos.method_10084()).method_27852(class_2246.field_10477)));
                    }
                }
            }

        }
    }
}
