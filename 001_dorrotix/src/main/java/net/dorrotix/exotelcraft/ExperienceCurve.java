package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;

/**
 * Experience the mine crafter needs to finish each of its levels; every level asks for one more step than the last.
 * An instance is also the path the slots of the experience menus move along.
 */
public final class ExperienceCurve {
    // Experience a single step of the curve is worth.
    private static final int STEP = 100;

    private final List<Vec2> points;

    public ExperienceCurve(List<Vec2> points) {
        // A fixed snapshot; a null point makes this throw.
        this.points = List.copyOf(points);
    }

    /**
     * The point at {@code progress} along the path: the whole path is walked once per unit of
     * progress (only the fraction counts), straight from one point to the next.
     */
    public Vec2 getPositionAt(float progress) {
        // With fewer than two points there is no segment. An empty path gives the origin, and a
        // single point is returned as is.
        if (this.points.size() < 2) {
            return this.points.isEmpty() ? new Vec2(0.0F, 0.0F) : this.points.getFirst();
        }
        // Mth.frac wraps negative progress too. Example: 5 points and progress 1.375 give frac
        // 0.375 × 4 = 1.5, the middle of the segment from point 1 to point 2.
        float along = Mth.frac(progress) * (this.points.size() - 1);
        // The clamp keeps index + 1 in range if rounding makes along reach the last point; the
        // result is then that last point.
        int index = Math.min(Mth.floor(along), this.points.size() - 2);
        Vec2 from = this.points.get(index);
        Vec2 to = this.points.get(index + 1);
        // from + (to − from) × t, a straight line between the two points.
        return from.add(to.add(from.negated()).scale(along - index));
    }

    // Level 0 needs one step, level 1 two steps, and so on.
    public static int getRequiredExperience(int level) {
        // Negative levels count as level 0. Level 2 needs 300. Level 21474836 and above overflows
        // int.
        return STEP * (Math.max(level, 0) + 1);
    }

    public static int totalXpForLevel(int level) {
        return getRequiredExperience(level);
    }

    // What the experience menus are opened with (ResearchMenu's tier and stored value): the mine crafter's level and
    // the experience it holds toward the next one, as the save storage keeps them.
    public static List<Integer> computeCurve(ServerLevel level) {
        // The cast requires the server to implement ServerThreadHost; any other server throws
        // ClassCastException.
        DimensionData data = ((ServerThreadHost) level.getServer()).getResources();
        // The order matters to the menus: the level first, then the stored experience.
        return List.of(data.getLevel(), data.getExperience());
    }
}
