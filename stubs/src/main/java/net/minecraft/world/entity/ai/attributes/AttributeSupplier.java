// Stand-in for Minecraft's AttributeSupplier: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, AttributeInstance> instances;

    AttributeSupplier(Map<Holder<Attribute>, AttributeInstance> instances) {
        this.instances = instances;
    }

    public static Builder builder() { return new Builder(); }
    public AttributeInstance getInstance(Holder<Attribute> attribute) { return this.instances.get(attribute); }
    /**
     * Missing attributes give 0.0 in this stub; the game throws IllegalArgumentException.
     */
    public double getValue(Holder<Attribute> attribute) { AttributeInstance i = this.instances.get(attribute); return i == null ? 0.0 : i.getValue(); }
    public double getBaseValue(Holder<Attribute> attribute) { AttributeInstance i = this.instances.get(attribute); return i == null ? 0.0 : i.getBaseValue(); }
    public boolean hasAttribute(Holder<Attribute> attribute) { return this.instances.containsKey(attribute); }

    public static class Builder {
        private final Map<Holder<Attribute>, AttributeInstance> builder = new HashMap<>();

        /**
         * Starts at 0.0, not at the attribute's default value as in the game.
         */
        public Builder add(Holder<Attribute> attribute) { return add(attribute, 0.0); }
        public Builder add(Holder<Attribute> attribute, double value) {
            AttributeInstance instance = new AttributeInstance(attribute);
            instance.setBaseValue(value);
            this.builder.put(attribute, instance);
            return this;
        }
        public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(this.builder)); }
    }
}
