// Stand-in for Minecraft's AttributeMap: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes;

    public AttributeMap(Map<Holder<Attribute>, AttributeInstance> attributes) {
        this.attributes = attributes;
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) { return this.attributes.get(attribute); }
}
