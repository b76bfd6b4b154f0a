// Stand-in for Minecraft's Column: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Column {
    public static Column around(int floor, int ceiling) { return new Range(floor, ceiling); }
    public static Column line() { return new Line(); }

    /**
     * This stub always returns empty; Minecraft's scan searches up and down from pos, within
     * searchRange, for the column's floor and ceiling.
     */
    public static Optional<Column> scan(LevelSimulatedReader level, BlockPos pos, int searchRange, Predicate<BlockState> insideColumn, Predicate<BlockState> validEdge) {
        return Optional.empty();
    }

    public OptionalInt getCeiling() { return OptionalInt.empty(); }
    public OptionalInt getFloor() { return OptionalInt.empty(); }
    public OptionalInt getHeight() { return OptionalInt.empty(); }

    public Column withFloor(OptionalInt floor) {
        OptionalInt ceiling = getCeiling();
        if (floor.isPresent() && ceiling.isPresent()) return new Range(floor.getAsInt(), ceiling.getAsInt());
        return this;
    }

    public static final class Range extends Column {
        private final int floor;
        private final int ceiling;

        Range(int floor, int ceiling) {
            this.floor = floor;
            this.ceiling = ceiling;
        }

        @Override public OptionalInt getCeiling() { return OptionalInt.of(ceiling); }
        @Override public OptionalInt getFloor() { return OptionalInt.of(floor); }
        @Override public OptionalInt getHeight() { return OptionalInt.of(height()); }
        public int ceiling() { return ceiling; }
        public int floor() { return floor; }
        public int height() { return ceiling - floor - 1; }
    }

    public static final class Line extends Column {
    }
}
