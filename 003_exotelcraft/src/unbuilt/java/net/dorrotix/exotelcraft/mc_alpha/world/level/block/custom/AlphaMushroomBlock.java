/*
 * Defines a small plant block that survives only where the light at its own position is below 13
 * and the block beneath passes method_9695, which defers to that block's method_26216 test.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

public class AlphaMushroomBlock extends class_2261 {
    protected static final float AABB_OFFSET = 3.0F;
    /**
     * A six by six pixel footprint centred in the block, six pixels tall, in 0 to 16 block units.
     */
    protected static final class_265 SHAPE = class_2248.method_9541(5.0D, 0.0D, 5.0D, 11.0D, 6.0D, 11.0D);

    public AlphaMushroomBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9530(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        return SHAPE;
    }

    protected boolean method_9695(class_2680 state, class_1922 level, class_2338 pos) {
        return state.method_26216(level, pos);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        class_2338 blockpos = pos.method_10074();
        class_2680 blockstate = level.method_8320(blockpos);
        // Example: light 12 keeps it alive, while 13 or more makes it fail whatever the ground
        // block is.
        return level.method_22335(pos, 0) < 13 && this.method_9695(blockstate, level, blockpos);
    }
}
