package net.dorrotix.exotelcraft;

/**
 * How much donated experience a level takes. A level is filled from zero: once the stored
 * experience reaches the amount for the current level, it is spent and the next level begins.
 * The amounts rise the way a player's own levels do, so donating a level's worth of player
 * experience fills about one level here.
 */
public final class ExperienceCurve {
    private ExperienceCurve() {
    }

    /** Experience needed to go from {@code level} to the next one; e.g. 7 at level 0, 37 at level 15, 112 at level 30. */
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
