/*
 * Declares a single accessor that exposes a map from attribute holders to their live attribute
 * instances.
 */
package net.dorrotix.exotelcraft;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public interface AttributeMapProvider {
    Map<Holder<Attribute>, AttributeInstance> getAttributeMap();
}
