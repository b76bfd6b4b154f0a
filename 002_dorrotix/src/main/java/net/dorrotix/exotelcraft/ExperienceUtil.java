package net.dorrotix.exotelcraft;

/**
 * How many input slots the experience menus lay out along their path at a mine crafter level, and
 * how many of the first of them the menu fills with rolled (read-only) offers; the rest take the player's own effects.
 */
public final class ExperienceUtil {
    // The menus never lay out more slots than this along their path.
    private static final int MAX_SLOTS = 10;
    // Nor roll more offers than this.
    private static final int MAX_RANDOM_SLOTS = 6;

    private ExperienceUtil() {
    }

    // Three slots at level 0, one more each level.
    public static int craftingSlotsForLevel(int level) {
        // Negative levels count as 0; level 7 and above reach the cap of 10.
        return Math.min(3 + Math.max(level, 0), MAX_SLOTS);
    }

    // One rolled offer at level 0, one more every second level; always leaves the player at least one slot.
    public static int randomCraftingSlotsForLevel(int level) {
        // Level 4 gives min(3, 6, 7 - 1) = 3 offers; the cap of 6 is reached at level 10.
        return Math.min(Math.min(1 + Math.max(level, 0) / 2, MAX_RANDOM_SLOTS), craftingSlotsForLevel(level) - 1);
    }
}
