package net.dorrotix.exotelcraft;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

/**
 * The mod's water fluid as the flowing/source pair ModFluids registers (ExoFluids in 001). As in the
 * game's fluids, a source always reports the full amount of 8; a flowing fluid is never a source.
 */
public abstract class WaterFluidTypes extends FlowingFluid {
    public static class Flowing extends WaterFluidTypes {
        public boolean isSource(FluidState state) {
            return false;
        }
    }

    /**
     * A source counts as a full block of fluid whatever its state holds, so its amount never
     * varies.
     */
    public static class Source extends WaterFluidTypes {
        /**
         * Matches the full level a source block carries in the game's own fluids.
         */
        public int getAmount(FluidState state) {
            return 8;
        }

        public boolean isSource(FluidState state) {
            return true;
        }
    }
}
