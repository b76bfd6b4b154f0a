/*
 * Holds one public static FeatureFlag field, null until it is assigned.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.flag.FeatureFlag;

public class ModFeatures {
    public static FeatureFlag featureFlag;

}
