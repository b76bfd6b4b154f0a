// Stand-in for Minecraft's BrightnessCombiner: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;
import net.minecraft.world.level.block.DoubleBlockCombiner;

public class BrightnessCombiner<S> implements DoubleBlockCombiner.Combiner<S, Int2IntFunction> {
    @Override
    public Int2IntFunction acceptDouble(S first, S second) {
        // Returns light unchanged in this stub, where Minecraft combines both halves' light.
        return light -> light;
    }

    @Override
    public Int2IntFunction acceptSingle(S single) {
        return light -> light;
    }

    @Override
    public Int2IntFunction acceptNone() {
        return light -> light;
    }
}
