package net.dorrotix.exotelcraft.more;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/**
 * Requires implementers to expose a map from attribute holders to their attribute instances; there
 * is no default, so every implementer must supply it.
 */
public interface AttributeSupplierMore {
    Map<Holder<Attribute>, AttributeInstance> getInstances();
}
