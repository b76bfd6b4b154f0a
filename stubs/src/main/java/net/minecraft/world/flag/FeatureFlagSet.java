// Stand-in for Minecraft's FeatureFlagSet: only the members this mod uses.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet(0L);
    /**
     * No flag universe is kept, so sets from different universes mix freely; Minecraft's set
     * tracks a universe and rejects mismatched ones.
     */
    private final long mask;

    private FeatureFlagSet(long mask) {
        this.mask = mask;
    }

    public static FeatureFlagSet of() {
        return EMPTY;
    }

    public static FeatureFlagSet of(FeatureFlag... flags) {
        long mask = 0L;
        for (FeatureFlag flag : flags) {
            mask |= flag.mask;
        }
        return new FeatureFlagSet(mask);
    }

    public boolean isEmpty() {
        return mask == 0L;
    }

    public boolean isEnabled(FeatureFlagSet enabledFeatures) {
        return isSubsetOf(enabledFeatures);
    }

    public boolean isSubsetOf(FeatureFlagSet other) {
        return (mask & ~other.mask) == 0L;
    }

    public boolean intersects(FeatureFlagSet other) {
        return (mask & other.mask) != 0L;
    }

    public FeatureFlagSet join(FeatureFlagSet other) {
        return new FeatureFlagSet(mask | other.mask);
    }

    public FeatureFlagSet subtract(FeatureFlagSet other) {
        return new FeatureFlagSet(mask & ~other.mask);
    }
}
