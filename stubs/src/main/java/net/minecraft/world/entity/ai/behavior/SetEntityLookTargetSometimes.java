// Stand-in for Minecraft's SetEntityLookTargetSometimes: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;

public class SetEntityLookTargetSometimes {
    public static final class Ticker {
        private final UniformInt interval;
        private int ticksUntilNextStart;

        /**
         * No check on the interval here; Minecraft throws if its minimum is 1 or less.
         */
        public Ticker(UniformInt interval) {
            this.interval = interval;
        }

        public boolean tickDownAndCheck(RandomSource random) {
            if (this.ticksUntilNextStart == 0) {
                this.ticksUntilNextStart = this.interval.sample(random);
                return true;
            }
            this.ticksUntilNextStart--;
            return false;
        }
    }
}
