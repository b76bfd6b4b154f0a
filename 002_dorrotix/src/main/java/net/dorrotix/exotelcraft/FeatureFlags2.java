/*
 * Holds a FeatureFlag in a public mutable static field that stays null until assigned.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.flag.FeatureFlag;

public class FeatureFlags2 {
    public static FeatureFlag exoticFlag;
}
