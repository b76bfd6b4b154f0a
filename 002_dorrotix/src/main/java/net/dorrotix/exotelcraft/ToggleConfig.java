/*
 * Feature configuration holding a radius and an enabled flag, both set once by the constructor and
 * never changed.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class ToggleConfig implements FeatureConfiguration {
    public final int radius;
    public final boolean enabled;

    public ToggleConfig(int radius, boolean enabled) {
        this.radius = radius;
        this.enabled = enabled;
    }
}
