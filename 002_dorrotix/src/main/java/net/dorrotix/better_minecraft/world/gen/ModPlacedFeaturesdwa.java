/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package net.dorrotix.better_minecraft.world.gen;

public class ModPlacedFeaturesdwa {
}
