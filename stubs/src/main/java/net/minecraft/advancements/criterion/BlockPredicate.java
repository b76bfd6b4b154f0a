// Stand-in for Minecraft's BlockPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class BlockPredicate {
    public static final Codec<BlockPredicate> CODEC = Codec.unit(BlockPredicate::new);

    /**
     * Always true; Minecraft tests block, tag and state.
     */
    public boolean matches(ServerLevel level, BlockPos pos) { return true; }

    public static class Builder {
        public static Builder create() { return new Builder(); }

        public BlockPredicate build() { return new BlockPredicate(); }
    }
}
