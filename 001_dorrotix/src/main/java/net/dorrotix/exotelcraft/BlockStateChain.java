/*
 * Resolves a block state by asking an ordered list of factories in turn; the first non-null answer
 * wins, otherwise a fixed fallback is returned.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStateChain implements BlockStateFactory {
    private static final boolean DEBUG = false;

    private final List<BlockStateFactory> layers;
    private final BlockState fallback;

    BlockStateChain(List<BlockStateFactory> layers, BlockState fallback) {
        this.layers = layers;
        this.fallback = fallback;
    }

    @Override
    public BlockState apply(int x, int z, int y) {
        // Earlier layers shadow later ones at any position where they answer; with no layers the
        // loop is skipped and the fallback comes back.
        for (BlockStateFactory layer : layers) {
            BlockState state = layer.apply(x, z, y);
            if (state != null) {
                return state;
            }
        }

        return fallback;
    }

    public static class Builder {
        private final List<BlockStateFactory> layers = new ArrayList<>();

        public Builder addLayer(BlockStateFactory layer) {
            layers.add(layer);
            return this;
        }

        /**
         * The builder's own list is handed over, not copied, so later addLayer calls still reach
         * the built chain.
         */
        public BlockStateChain build(BlockState fallback) {
            return new BlockStateChain(layers, fallback);
        }
    }
}
