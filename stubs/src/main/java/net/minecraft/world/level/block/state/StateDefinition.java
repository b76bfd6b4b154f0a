// Stand-in for Minecraft's StateDefinition: only the members this mod uses.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> propertiesByName;
    private final List<S> states = new ArrayList<>();

    /**
     * The owner is dropped here, while Minecraft keeps it as the definition's owner.
     */
    private StateDefinition(O owner, Map<String, Property<?>> propertiesByName, Function<Map<Property<?>, Comparable<?>>, S> factory) {
        this.propertiesByName = propertiesByName;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : propertiesByName.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) this.states.add(factory.apply(combo));
    }

    public S any() { return this.states.isEmpty() ? null : this.states.get(0); }
    public List<S> getPossibleStates() { return this.states; }
    public Collection<Property<?>> getProperties() { return this.propertiesByName.values(); }
    public Property<?> getProperty(String name) { return this.propertiesByName.get(name); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... properties) {
            // A repeated name silently replaces the earlier property here, unlike Minecraft, which
            // throws on a duplicate.
            for (Property<?> property : properties) this.properties.put(property.getName(), property);
            return this;
        }

        public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(this.owner, this.properties, factory);
        }
    }
}
