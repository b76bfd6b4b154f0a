package net.dorrotix.exotelcraft;

/** Experience the mine crafter needs to finish each of its levels; every level asks for one more step than the last. */
public final class ExperienceCurve {
    // Experience a single step of the curve is worth.
    private static final int STEP = 100;

    private ExperienceCurve() {
    }

    // Level 0 needs one step, level 1 two steps, and so on.
    public static int getRequiredExperience(int level) {
        return STEP * (Math.max(level, 0) + 1);
    }

    public static int totalXpForLevel(int level) {
        return getRequiredExperience(level);
    }
}
