// Stand-in for Minecraft's FeatureFlags: only the members this mod uses.
package net.minecraft.world.flag;

public class FeatureFlags {
    private static final FeatureFlag VANILLA = new FeatureFlag(0);
    public static final FeatureFlagSet VANILLA_SET = FeatureFlagSet.of(VANILLA);
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(VANILLA_SET);

    public static String printMissingFlags(FeatureFlagSet enabled, FeatureFlagSet requested) {
        return "";
    }
}
