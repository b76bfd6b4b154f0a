// Stand-in for Minecraft's FeatureFlagRegistry: only the members this mod uses.
package net.minecraft.world.flag;

import java.util.Set;
import net.minecraft.resources.Identifier;

public class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags;

    FeatureFlagRegistry(FeatureFlagSet allFlags) {
        this.allFlags = allFlags;
    }

    public FeatureFlagSet allFlags() {
        return allFlags;
    }

    /**
     * This is always empty here, unlike the game.
     */
    public Set<Identifier> toNames(FeatureFlagSet set) {
        return Set.of();
    }
}
