/*
 * A water-like fluid with two variants, a still Source and a Flowing form, each pointing at the
 * other through the ModFluids registry so the engine can switch between them as the fluid spreads.
 * The shared base class supplies the ticks, particles, block drops and replacement rules. Source
 * reports a full level of 8 and counts as still. Flowing adds the level property to its state and
 * reads its level back from it.
 */
package net.dorrotix.exotelcraft.fluids;

import java.util.Optional;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.mc_alpha.world.item.AlphaItems;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_1792;
import net.minecraft.class_1922;
import net.minecraft.class_1928;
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
public class AlphaWaterFluid extends class_3609 {
    public AlphaWaterFluid() {}

    @Override
    public class_3611 method_15750()
    {
        return ModFluids.FLOWING_ALPHA_WATER.get();
    }

    @Override
    public class_3611 method_15751()
    {
        return ModFluids.ALPHA_WATER.get();
    }

    @Override
    public class_1792 method_15774()
    {
        return AlphaItems.ALPHA_WATER_BUCKET.get();
    }

    /**
     * Ambient effects: a state that is neither still nor falling plays the ambient sound at the
     * block centre on a 1-in-64 roll, with volume 0.75 to 1.0 and pitch 0.5 to 1.5. A still or
     * falling state instead spawns a particle at a random point inside the block on a 1-in-10
     * roll.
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
     * Whether new sources form depends on the world's game-rule flag, so each world can turn it
     * off.
     */
    @Override
    protected boolean method_15737(class_1937 world) {
        return world.method_8450().method_8355(class_1928.field_40884);
    }
    /**
     * Before the fluid takes a block's place, that block drops its items. Its block entity is
     * passed only when the state says it has one, and null otherwise.
     */
    @Override
    protected void method_15730(class_1936 levelAccessor, class_2338 blockPos, class_2680 blockState) {
        class_2586 blockEntity = blockState.method_31709() ? levelAccessor.method_8321(blockPos) : null;
        class_2248.method_9610(blockState, levelAccessor, blockPos, blockEntity);
    }
    /**
     * Sideways spread reach, used together with the level drop below.
     */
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
     * Level lost per block of spread. From a source at 8, neighbours get 7, then 6, and so on.
     */
    @Override
    public int method_15739( class_4538 levelReader) {
        return 1;
    }

    /**
     * Both variants count as the same fluid, so a source and a flowing block treat each other as
     * their own kind when merging.
     */
    @Override
    public boolean method_15780(class_3611 fluid) {
        return fluid == ModFluids.ALPHA_WATER.get() || fluid == ModFluids.FLOWING_ALPHA_WATER.get();
    }
    /**
     * Defaults for the base class. Source and Flowing override both this and the stillness check.
     */
    @Override
    public int method_15779(class_3610 fluidState) {
        return 0;
    }
    /**
     * Builds the placed block state by copying this fluid state's level, through the inherited
     * conversion, into the fluid block's level property.
     */
    @Override
    public class_2680 method_15790(class_3610 fluidState) {
        return AlphaBlocks.ALPHA_WATER.get().method_9564().method_11657(class_2404.field_11278, method_15741(fluidState));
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
     * Another fluid may replace this one only when the given direction is downward and that fluid
     * is not tagged as water.
     */
    public boolean method_15777(class_3610 fluidState, class_1922 level, class_2338 pos, class_3611 fluid, class_2350 direction) {
        return direction == class_2350.field_11033 && !fluid.method_15791(class_3486.field_15517);
    }

    /**
     * Still variant that always reports the full level of 8.
     */
    public static class Source extends AlphaWaterFluid {
        public int method_15779(class_3610 fluidState) {
            return 8;
        }
        public boolean method_15793(class_3610 fluidState) {
            return true;
        }
    }
    public static class Flowing extends AlphaWaterFluid {
        /**
         * Calling super first keeps the inherited properties, such as falling. Adding the level
         * property is required because the level getter below reads it.
         */
        protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
            super.method_15775(builder);
            builder.method_11667(field_15900);
        }

        /**
         * The level comes straight from the state property, so it varies block by block as the
         * fluid spreads.
         */
        public int method_15779(class_3610 fluidState) {
            return fluidState.method_11654(field_15900);
        }
        public boolean method_15793(class_3610 fluidState) {
            return false;
        }
    }
}
