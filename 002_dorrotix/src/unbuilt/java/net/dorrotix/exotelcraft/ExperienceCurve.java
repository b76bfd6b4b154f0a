package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec2;

/**
 * The path the slots of the experience menus move along, and how much donated experience a level
 * of those menus takes.
 */
public final class ExperienceCurve {
    private final List<Vec2> points;

    public ExperienceCurve(List<Vec2> points) {
        this.points = List.copyOf(points);
    }

    /**
     * The point at {@code progress} along the path: the whole path is walked once per unit of
     * progress (only the fraction counts), straight from one point to the next.
     */
    public Vec2 getPositionAt(float progress) {
        if (this.points.size() < 2) {
            return this.points.isEmpty() ? new Vec2(0.0F, 0.0F) : this.points.getFirst();
        }
        float along = Mth.frac(progress) * (this.points.size() - 1);
        int index = Math.min(Mth.floor(along), this.points.size() - 2);
        Vec2 from = this.points.get(index);
        Vec2 to = this.points.get(index + 1);
        return from.add(to.add(from.negated()).scale(along - index));
    }

    /**
     * Experience needed to go from {@code level} to the next one. A level is filled from zero and
     * the amounts rise the way a player's own levels do (7 at level 0, 37 at 15, 112 at 30), so
     * donating a level's worth of player experience fills about one level.
     */
    public static int getRequiredExperience(int level) {
        if (level >= 30) {
            return 112 + (level - 30) * 9;
        }
        if (level >= 15) {
            return 37 + (level - 15) * 5;
        }
        return 7 + Math.max(level, 0) * 2;
    }

    /** The whole amount the progress bar of {@code level} fills towards. */
    public static int totalXpForLevel(int level) {
        return getRequiredExperience(level);
    }
}
