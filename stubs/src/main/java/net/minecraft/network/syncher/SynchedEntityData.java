// Stand-in for Minecraft's SynchedEntityData: only the members this mod uses.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTERS = new HashMap<>();
    private final SyncedDataHolder entity;
    private final Object[] values;

    private SynchedEntityData(SyncedDataHolder entity, Object[] values) {
        this.entity = entity;
        this.values = values;
    }

    /**
     * No upper bound on ids here, whereas Minecraft rejects ids above 254.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer) {
        synchronized (ID_COUNTERS) {
            int id = 0;
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                Integer last = ID_COUNTERS.get(c);
                if (last != null) {
                    id = last + 1;
                    break;
                }
            }
            ID_COUNTERS.put(clazz, id);
            return new EntityDataAccessor<>(id, serializer);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values[accessor.id()];
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!Objects.equals(values[accessor.id()], value)) {
            values[accessor.id()] = value;
            if (entity != null) entity.onSyncedDataUpdated(accessor);
        }
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            values.put(accessor.id(), value);
            return this;
        }

        /**
         * Gaps stay null instead of failing, unlike Minecraft's build, which throws when any id
         * below the highest is undefined.
         */
        public SynchedEntityData build() {
            int size = values.keySet().stream().mapToInt(Integer::intValue).max().orElse(-1) + 1;
            Object[] array = new Object[size];
            values.forEach((id, value) -> array[id] = value);
            return new SynchedEntityData(entity, array);
        }
    }
}
