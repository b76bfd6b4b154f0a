// Stand-in for Minecraft's Direction: only the members this mod uses.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public enum Direction {
    DOWN(0, -1, 0, -1, Axis.Y, AxisDirection.NEGATIVE),
    UP(0, 1, 0, -1, Axis.Y, AxisDirection.POSITIVE),
    NORTH(0, 0, -1, 2, Axis.Z, AxisDirection.NEGATIVE),
    SOUTH(0, 0, 1, 0, Axis.Z, AxisDirection.POSITIVE),
    WEST(-1, 0, 0, 1, Axis.X, AxisDirection.NEGATIVE),
    EAST(1, 0, 0, 3, Axis.X, AxisDirection.POSITIVE);

    public static final Codec<Direction> CODEC = Codec.STRING.xmap(Direction::byName, Direction::getSerializedName);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final int data2d;
    private final Axis axis;
    private final AxisDirection axisDirection;

    Direction(int stepX, int stepY, int stepZ, int data2d, Axis axis, AxisDirection axisDirection) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.data2d = data2d;
        this.axis = axis;
        this.axisDirection = axisDirection;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }
    public Axis getAxis() { return axis; }
    public AxisDirection getAxisDirection() { return axisDirection; }
    public Vec3i getUnitVec3i() { return new Vec3i(stepX, stepY, stepZ); }
    public int get2DDataValue() { return data2d; }
    public int get3DDataValue() { return ordinal(); }
    public String getName() { return getSerializedName(); }
    public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
    public float toYRot() { return (data2d & 3) * 90.0F; }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /**
     * For UP and DOWN this returns the same face, whereas Minecraft's getClockWise throws
     * IllegalStateException.
     */
    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> this;
        };
    }

    /**
     * For UP this yields DOWN and for DOWN it yields UP, where Minecraft throws for vertical
     * faces.
     */
    public Direction getCounterClockWise() { return getClockWise().getOpposite(); }

    /**
     * Around X or Z the face comes back unchanged, while Minecraft rotates it about those axes
     * too.
     */
    public Direction getClockWise(Axis around) {
        if (around == Axis.Y) return getClockWise();
        return this;
    }

    public Direction getCounterClockWise(Axis around) {
        if (around == Axis.Y) return getCounterClockWise();
        return this;
    }

    public static Direction byName(String name) {
        for (Direction d : values()) if (d.getSerializedName().equals(name)) return d;
        return null;
    }

    /**
     * Negative values wrap by floorMod here, so -1 gives EAST, while Minecraft indexes by the
     * absolute remainder and gives WEST.
     */
    public static Direction from2DDataValue(int v) {
        int i = Math.floorMod(v, 4);
        for (Direction d : values()) if (d.data2d == i) return d;
        return NORTH;
    }

    /**
     * Likewise -1 gives EAST (index 5) here but UP in Minecraft.
     */
    public static Direction from3DDataValue(int v) { return values()[Math.floorMod(v, 6)]; }

    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection dir) {
        for (Direction d : values()) if (d.axis == axis && d.axisDirection == dir) return d;
        return null;
    }

    public static Direction get(AxisDirection dir, Axis axis) { return fromAxisAndDirection(axis, dir); }

    public static Direction getApproximateNearest(Vec3 v) { return getApproximateNearest(v.x, v.y, v.z); }

    /**
     * A zero vector returns DOWN here, since 0 beats negative infinity, while Minecraft starts
     * from a positive threshold and returns NORTH.
     */
    public static Direction getApproximateNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    public static Stream<Direction> stream() { return Arrays.stream(values()); }

    public static List<Direction> allShuffled(RandomSource random) { return shuffle(values(), random); }

    private static List<Direction> shuffle(Direction[] values, RandomSource random) {
        List<Direction> list = new ArrayList<>(Arrays.asList(values));
        for (int i = list.size() - 1; i > 0; i--) Collections.swap(list, i, random.nextInt(i + 1));
        return list;
    }

    public enum Axis implements Predicate<Direction> {
        X, Y, Z;

        public boolean isHorizontal() { return this != Y; }
        public boolean isVertical() { return this == Y; }
        public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
        public String getSerializedName() { return getName(); }
        public int choose(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
        public double choose(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }

        @Override
        public boolean test(Direction d) { return d != null && d.getAxis() == this; }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) { this.step = step; }

        public int getStep() { return step; }
        public AxisDirection opposite() { return this == POSITIVE ? NEGATIVE : POSITIVE; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces) { this.faces = faces; }

        public Direction getRandomDirection(RandomSource random) { return faces[random.nextInt(faces.length)]; }
        public List<Direction> shuffledCopy(RandomSource random) { return shuffle(faces, random); }
        public Stream<Direction> stream() { return Arrays.stream(faces); }
        public int length() { return faces.length; }

        @Override
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }

        @Override
        public boolean test(Direction d) { return d != null && Arrays.asList(faces).contains(d); }
    }
}
