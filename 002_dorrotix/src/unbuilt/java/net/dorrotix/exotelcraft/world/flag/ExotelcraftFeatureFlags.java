/*
 * Defines the mod's own feature flags on a FeatureFlagRegistry builder, each named under the
 * exotelcraft namespace through createExotelcraft.
 */
package net.dorrotix.exotelcraft.world.flag;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlag;
import net.minecraft.world.flag.FeatureFlagRegistry;

public class ExotelcraftFeatureFlags {
    /**
     * Must stay above the flag fields, because static fields initialize in source order and each
     * flag calls BUILDER while it is being initialized.
     */
    public static final FeatureFlagRegistry.Builder BUILDER = new FeatureFlagRegistry.Builder("main");
    public static final FeatureFlag ENABLE_SOME_APRIL_FOOLS_FOR_VANILLA = createExotelcraft("enable_some_april_fools_for_vanilla");
    public static final FeatureFlag BETTER_APRIL_FOOLS = createExotelcraft("better_april_fools");
    public static final FeatureFlag APRIL_FOOLS_23w13a_or_b = createExotelcraft("april_fools_23w13a_or_b");

    public static FeatureFlag createExotelcraft(String path) {
        return BUILDER.create(new ResourceLocation("exotelcraft", path));
    }

    // Calling this forces the static flags above to be created.
    public static void loadClass(){}
}
