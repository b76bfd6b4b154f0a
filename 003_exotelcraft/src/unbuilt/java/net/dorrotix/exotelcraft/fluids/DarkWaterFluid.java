/*
 * A water-like fluid with a still Source variant and a Flowing variant, linked through ModFluids
 * so spreading can switch between them. Unlike AlphaWaterFluid, new sources here form in every
 * world, and the placed block comes from ModBlocks. The shared base class handles ambient effects,
 * drops and replacement rules. Source is always at level 8, while Flowing stores its level as a
 * state property.
 */
package net.dorrotix.exotelcraft.fluids;

import java.util.Optional;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2404;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;
import net.minecraft.class_5819;

@SuppressWarnings("deprecation")
public class DarkWaterFluid extends class_3609 {
    public DarkWaterFluid() {}

    @Override
    public class_3611 method_15750()
    {
        return ModFluids.FLOWING_DARK_WATER.get();
    }

    @Override
    public class_3611 method_15751()
    {
        return ModFluids.DARK_WATER.get();
    }

    @Override
    public class_1792 method_15774()
    {
        return ModItems.DARK_WATER_BUCKET.get();
    }

    /**
     * A flowing, non-falling state plays the ambient sound on a 1-in-64 roll, with volume 0.75 to
     * 1.0 and pitch 0.5 to 1.5. Otherwise a particle appears at a random spot inside the block on
     * a 1-in-10 roll.
     */
    @Override public void method_15776(class_1937 world, class_2338 blockPos, class_3610 fluidState, class_5819 random) {
        if (!fluidState.method_15771() && !fluidState.method_11654(field_15902)) {
            if (random.method_43048(64) == 0) {
                world.method_8486((double)blockPos.method_10263() + 0.5, (double)blockPos.method_10264() + 0.5, (double)blockPos.method_10260() + 0.5, class_3417.field_15237, class_3419.field_15245, random.method_43057() * 0.25F + 0.75F, random.method_43057() + 0.5F, false);
            }
        } else if (random.method_43048(10) == 0) {
            world.method_8406(class_2398.field_11210, (double)blockPos.method_10263() + random.method_43058(), (double)blockPos.method_10264() + random.method_43058(), (double)blockPos.method_10260() + random.method_43058(), 0.0, 0.0, 0.0);
        }
    }
    @Override public @Nullable class_2394 method_15787() {
        return class_2398.field_11232;
    }
    /**
     * Source creation is always on, with no game-rule check, so new sources can form in any world.
     */
    @Override
    protected boolean method_15737(class_1937 world) {
        return true;
    }
    /**
     * The replaced block drops its items. Its block entity is looked up only when the state
     * reports having one.
     */
    @Override
    protected void method_15730(class_1936 levelAccessor, class_2338 blockPos, class_2680 blockState) {
        class_2586 blockEntity = blockState.method_31709() ? levelAccessor.method_8321(blockPos) : null;
        class_2248.method_9610(blockState, levelAccessor, blockPos, blockEntity);
    }
    @Override
    public int method_15733(class_4538 levelReader) {
        return 4;
    }
    /**
     * Ticks between flow updates.
     */
    @Override
    public int method_15789(class_4538 levelReader) {
        return 5;
    }
    @Override
    protected float method_15784() {
        return 100.0F;
    }
    /**
     * Each block of spread lowers the level by 1, for example 8 at the source, then 7, then 6.
     */
    @Override
    public int method_15739( class_4538 levelReader) {
        return 1;
    }

    /**
     * Both variants match, so this fluid's source and flowing blocks join up instead of acting as
     * different fluids.
     */
    @Override
    public boolean method_15780(class_3611 fluid) {
        return fluid == ModFluids.DARK_WATER.get() || fluid == ModFluids.FLOWING_DARK_WATER.get();
    }
    @Override
    public int method_15779(class_3610 fluidState) {
        return 0;
    }
    /**
     * Places the fluid block's default state, with its level property set from this fluid state by
     * the inherited helper.
     */
    @Override
    public class_2680 method_15790(class_3610 fluidState) {
        return ModBlocks.DARK_WATER.defaultBlockState().method_11657(class_2404.field_11278, method_15741(fluidState));
    }

    @Override
    public boolean method_15793( class_3610 fluidState) {
        return false;
    }
    @Override
    public Optional<class_3414> method_32359() {
        return Optional.of(class_3417.field_15126);
    }
    /**
     * Replacement by another fluid is allowed only for a downward direction and only if that fluid
     * lacks the water tag.
     */
    public boolean method_15777(class_3610 fluidState, class_1922 level, class_2338 pos, class_3611 fluid, class_2350 direction) {
        return direction == class_2350.field_11033 && !fluid.method_15791(class_3486.field_15517);
    }

    /**
     * Still variant, fixed at level 8.
     */
    public static class Source extends DarkWaterFluid {
        public int method_15779(class_3610 fluidState) {
            return 8;
        }
        public boolean method_15793(class_3610 fluidState) {
            return true;
        }
    }
    public static class Flowing extends DarkWaterFluid {
        /**
         * The level property must be added after the inherited ones, because the level getter
         * reads from it.
         */
        protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
            super.method_15775(builder);
            builder.method_11667(field_15900);
        }

        /**
         * Reads the stored level, which changes as the fluid flows away from its source.
         */
        public int method_15779(class_3610 fluidState) {
            return fluidState.method_11654(field_15900);
        }
        public boolean method_15793(class_3610 fluidState) {
            return false;
        }
    }
}
