// Stand-in for Minecraft's FeatureFlagRegistry: only the members this mod uses.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags;

    FeatureFlagRegistry(FeatureFlagSet allFlags) {
        this.allFlags = allFlags;
    }

    public FeatureFlagSet allFlags() {
        return allFlags;
    }
}
