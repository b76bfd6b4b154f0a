// Stand-in for Minecraft's AttributeInstance: only the members this mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
    }

    public Holder<Attribute> getAttribute() { return this.attribute; }
    public double getBaseValue() { return this.baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    /**
     * Ignores every modifier and returns the base value; the game applies the modifiers on top of
     * it.
     */
    public double getValue() { return this.baseValue; }
    public void addTransientModifier(AttributeModifier modifier) { this.modifiers.put(modifier.id(), modifier); }
    public void addPermanentModifier(AttributeModifier modifier) { this.modifiers.put(modifier.id(), modifier); }
    public void addOrReplacePermanentModifier(AttributeModifier modifier) { this.modifiers.put(modifier.id(), modifier); }
    public boolean removeModifier(Identifier id) { return this.modifiers.remove(id) != null; }
    public boolean hasModifier(Identifier id) { return this.modifiers.containsKey(id); }
}
