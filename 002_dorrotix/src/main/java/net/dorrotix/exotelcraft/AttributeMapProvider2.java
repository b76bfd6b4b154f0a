/*
 * Lets an implementing type supply a builder for an environment attribute map.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.attribute.EnvironmentAttributeMap;

public interface AttributeMapProvider2 {
   EnvironmentAttributeMap.Builder buildAttributeMap();
}
