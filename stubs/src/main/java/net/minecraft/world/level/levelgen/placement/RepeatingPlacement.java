// Stand-in for Minecraft's RepeatingPlacement: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class RepeatingPlacement extends PlacementModifier {
    /**
     * Returns 1 here; abstract in Minecraft.
     */
    protected int count(RandomSource random, BlockPos pos) { return 1; }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        return IntStream.range(0, count(random, pos)).mapToObj(i -> pos);
    }
}
