// Stand-in for Minecraft's EnvironmentAttributeMap: only the members this mod uses.
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

public class EnvironmentAttributeMap {
    private final Map<EnvironmentAttribute<?>, Object> entries;

    EnvironmentAttributeMap(Map<EnvironmentAttribute<?>, Object> entries) {
        this.entries = entries;
    }

    public static class Builder {
        private final Map<EnvironmentAttribute<?>, Object> entries = new HashMap<>();

        public Builder putAll(EnvironmentAttributeMap map) {
            entries.putAll(map.entries);
            return this;
        }

        public <Value> Builder set(EnvironmentAttribute<Value> attribute, Value value) {
            entries.put(attribute, value);
            return this;
        }

        public EnvironmentAttributeMap build() {
            return new EnvironmentAttributeMap(Map.copyOf(entries));
        }
    }
}
