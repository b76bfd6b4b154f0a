/*
 * Yields one position 105 to 115 blocks above the given position, but only when the column holds
 * nothing that blocks motion. Otherwise it yields no position, so the feature is skipped there.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class SurfaceRandomPlacement extends PlacementModifier {
    /**
     * Unit codec: the modifier has no settings, and decoding always builds a fresh instance.
     */
    public static final MapCodec<SurfaceRandomPlacement> CODEC = MapCodec.unit(SurfaceRandomPlacement::new);

    @Override
    public PlacementModifierType<?> type() {
        return ModPlacementModifiers.REGISTERED_MODIFIER;
    }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext placementContext, RandomSource source, BlockPos blockPos) {
        // The MOTION_BLOCKING height equals the minimum Y only when no block in the column blocks
        // motion or holds fluid.
        boolean hasBlocks = (placementContext.getHeight(Heightmap.Types.MOTION_BLOCKING, blockPos.getX(), blockPos.getZ())) != placementContext.getMinY();
        if (hasBlocks) return Stream.empty();
        // The offset is relative to the input Y, not to any surface: an input at y=0 yields a
        // position from 105 to 115, and there are eleven possible offsets.
        return Stream.of(blockPos.above(source.nextIntBetweenInclusive(105, 115)));
    }
}
