// Stand-in for Minecraft's LightPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class LightPredicate {
    public static final Codec<LightPredicate> CODEC = Codec.unit(LightPredicate::new);

    /**
     * Always true in this stub; Minecraft checks the light level at pos.
     */
    public boolean matches(ServerLevel level, BlockPos pos) { return true; }

    public static class Builder {
        public static Builder create() { return new Builder(); }

        public LightPredicate build() { return new LightPredicate(); }
    }
}
