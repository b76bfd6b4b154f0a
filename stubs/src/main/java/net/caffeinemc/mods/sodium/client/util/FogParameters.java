// Stand-in for Sodium's FogParameters: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.util;

public class FogParameters {
}
