package net.dorrotix.exotelcraft;

/** The special mines open to every world from the start: those registered with no unlock trigger and no prerequisite. */
public final class DefaultEntries {
    /**
     * The stream is rebuilt on every iteration, so entries registered later are included.
     */
    public static final Iterable<PotionRecipe> ENTRIES = () -> ModRegistries.STAT_REGISTRY.stream()
            .filter(recipe -> recipe.getUnlockedBy().isEmpty() && recipe.getUnlockedAfter().isEmpty())
            .iterator();

    private DefaultEntries() {
    }
}
