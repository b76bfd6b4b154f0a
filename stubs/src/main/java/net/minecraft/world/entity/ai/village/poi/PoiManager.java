// Stand-in for Minecraft's PoiManager: only the members this mod uses.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.LevelReader;

/**
 * Every query returns empty or false and ensureLoadedAndValid does nothing, so no point of
 * interest is found.
 */
public class PoiManager {
    public void ensureLoadedAndValid(LevelReader level, BlockPos pos, int radius) { }
    public boolean existsAtPosition(ResourceKey<PoiType> type, BlockPos pos) { return false; }
    public Stream<PoiRecord> getInSquare(Predicate<Holder<PoiType>> filter, BlockPos pos, int radius, Occupancy occupancy) { return Stream.empty(); }
    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> filter, BlockPos pos, int radius, Occupancy occupancy) { return Optional.empty(); }
    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> filter, Predicate<BlockPos> posFilter, BlockPos pos, int radius, Occupancy occupancy) { return Optional.empty(); }

    public enum Occupancy {
        HAS_SPACE, IS_OCCUPIED, ANY;
    }
}
