// Stand-in for Minecraft's ItemAttributeModifiers: only the members this mod uses.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import org.apache.commons.lang3.function.TriConsumer;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Empty body in this stub, so the consumer is never called; Minecraft calls it for each
     * modifier whose slot group covers the slot.
     */
    public void forEach(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> consumer) {
    }

    public void forEach(EquipmentSlotGroup slotGroup, TriConsumer<Holder<Attribute>, AttributeModifier, Display> consumer) {
        for (Entry entry : modifiers) {
            if (entry.slot() == slotGroup) {
                consumer.accept(entry.attribute(), entry.modifier(), Display.attributeModifiers());
            }
        }
    }

    /**
     * Returns base unchanged in this stub, while Minecraft applies the matching modifiers to it.
     */
    public double compute(Holder<Attribute> attribute, double base, EquipmentSlot slot) {
        return base;
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }

    public interface Display {
        static Display attributeModifiers() {
            return new Display() {
            };
        }
    }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() {
            return new ItemAttributeModifiers(List.copyOf(entries));
        }
    }
}
