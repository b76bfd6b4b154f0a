/*
 * Exposes an EnvironmentAttributeMap builder from whatever implements this interface.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.attribute.EnvironmentAttributeMap;

public interface AttributeMapSource {
    EnvironmentAttributeMap.Builder asBuilder();
}
