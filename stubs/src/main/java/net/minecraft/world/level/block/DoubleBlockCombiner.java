// Stand-in for Minecraft's DoubleBlockCombiner: only the members this mod uses.
package net.minecraft.world.level.block;

public class DoubleBlockCombiner {
    public interface NeighborCombineResult<S> {
        <T> T apply(Combiner<? super S, T> combiner);
    }

    public interface Combiner<S, T> {
        T acceptDouble(S first, S second);
        T acceptSingle(S single);
        T acceptNone();
    }
}
