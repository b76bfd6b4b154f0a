// Stand-in for Minecraft's DataComponentMap: only the members this mod uses.
package net.minecraft.core.component;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class DataComponentMap implements DataComponentGetter {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
    protected final Map<DataComponentType<?>, Object> values;

    protected DataComponentMap(Map<DataComponentType<?>, Object> values) { this.values = values; }

    public static Builder builder() { return new Builder(); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }

    public boolean has(DataComponentType<?> type) { return values.containsKey(type); }
    public Set<DataComponentType<?>> keySet() { return values.keySet(); }
    public int size() { return values.size(); }
    public boolean isEmpty() { return values.isEmpty(); }

    public static class Builder {
        private final Map<DataComponentType<?>, Object> values = new IdentityHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            if (value == null) values.remove(type);
            else values.put(type, value);
            return this;
        }

        public Builder addAll(DataComponentMap map) {
            values.putAll(map.values);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T get(DataComponentType<T> type) { return (T) values.get(type); }

        public DataComponentMap build() { return new DataComponentMap(new IdentityHashMap<>(values)); }
    }
}
