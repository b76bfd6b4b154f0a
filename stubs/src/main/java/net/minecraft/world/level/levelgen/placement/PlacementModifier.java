// Stand-in for Minecraft's PlacementModifier: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class PlacementModifier {
    /**
     * Passes pos through unchanged here; abstract in Minecraft.
     */
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) { return Stream.of(pos); }
    public void modify(PlacementContext context, RandomSource random, BlockPos pos, Consumer<BlockPos> output) { getPositions(context, random, pos).forEach(output); }
    public PlacementModifierType<?> type() { return null; }
}
