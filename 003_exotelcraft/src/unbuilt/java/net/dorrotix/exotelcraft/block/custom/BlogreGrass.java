/*
 * Defines a plant block with a fixed hitbox whose method_9651 and method_9650 accept every
 * request. Its method_9652 tries to set a two-part class_2320 block at its own position:
 * class_2246.field_10313 when the current state is class_2246.field_10112, otherwise
 * BLOGRE_FLOWER.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class BlogreGrass extends class_2261 implements class_2256 {
    protected static final float AABB_OFFSET = 6.0F;
    /**
     * Spans 2 to 14 on both horizontal axes and 0 to 13 upward, and is returned for every state
     * and context.
     */
    protected static final class_265 SHAPE = class_2248.method_9541(2.0D, 0.0D, 2.0D, 14.0D, 13.0D, 14.0D);

    public BlogreGrass(class_4970.class_2251 properties) {
        super(properties);
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state, boolean isClient) {
        return true;
    }
    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }
    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        // BLOGRE_FLOWER is cast to class_2320, so whatever ModBlocks supplies must be that type.
        class_2320 doubleplantblock = (class_2320)(state.method_27852(class_2246.field_10112) ? class_2246.field_10313 : (class_2248) ModBlocks.BLOGRE_FLOWER.get());
        // Nothing is placed unless pos passes method_26184 and the position above passes
        // method_22347.
        if (doubleplantblock.method_9564().method_26184(level, pos) && level.method_22347(pos.method_10084())) {
            class_2320.method_10021(level, doubleplantblock.method_9564(), pos, 2);
        }

    }
}
