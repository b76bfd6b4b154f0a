// Stand-in for Minecraft's FluidPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class FluidPredicate {
    public static final Codec<FluidPredicate> CODEC = Codec.unit(FluidPredicate::new);

    /**
     * Always true; Minecraft tests the fluid and its state.
     */
    public boolean matches(ServerLevel level, BlockPos pos) { return true; }

    public static class Builder {
        public static Builder create() { return new Builder(); }

        public FluidPredicate build() { return new FluidPredicate(); }
    }
}
