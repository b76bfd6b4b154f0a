// Stand-in for Minecraft's Brain: only the members this mod uses.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();
    private final Set<Activity> coreActivities = new HashSet<>();
    private final Set<Activity> activeActivities = new HashSet<>();
    private final Map<Activity, List<? extends BehaviorControl<? super E>>> activities = new HashMap<>();
    private Activity defaultActivity = Activity.IDLE;

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        for (MemoryModuleType<?> type : memoryTypes) this.memories.put(type, Optional.empty());
    }

    public static <E extends LivingEntity> Provider<E> provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
        return new Provider<>(memoryTypes, sensorTypes, null);
    }

    public static <E extends LivingEntity> Provider<E> provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes, Function<E, List<ActivityData<E>>> activities) {
        return new Provider<>(memoryTypes, sensorTypes, activities);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) { return getMemoryInternal(type).isPresent(); }
    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        return switch (status) {
            case VALUE_PRESENT -> hasMemoryValue(type);
            case VALUE_ABSENT -> !hasMemoryValue(type);
            case REGISTERED -> this.memories.containsKey(type);
        };
    }
    @SuppressWarnings("unchecked")
    private <U> Optional<U> getMemoryInternal(MemoryModuleType<U> type) {
        Optional<?> value = this.memories.get(type);
        return value == null ? Optional.empty() : (Optional<U>) value;
    }
    /**
     * Gives empty for an unregistered type, where the game throws IllegalStateException.
     */
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return getMemoryInternal(type); }
    public <U> boolean isMemoryValue(MemoryModuleType<U> type, U value) { return getMemoryInternal(type).filter(value::equals).isPresent(); }
    public <U> void setMemory(MemoryModuleType<U> type, U value) { setMemory(type, Optional.ofNullable(value)); }
    /**
     * Stores a value for any type, even one not passed to the constructor, where the game ignores
     * writes to unregistered types.
     */
    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) { this.memories.put(type, value); }
    /**
     * The tick count is ignored, so the value never expires as it does in the game.
     */
    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ticks) { setMemory(type, value); }
    public <U> void eraseMemory(MemoryModuleType<U> type) { setMemory(type, Optional.empty()); }

    /**
     * Runs no sensors or behaviors, unlike the game.
     */
    public void tick(ServerLevel level, E entity) { }
    public void setCoreActivities(Set<Activity> activities) { this.coreActivities.clear(); this.coreActivities.addAll(activities); }
    public void setDefaultActivity(Activity activity) { this.defaultActivity = activity; }
    public void useDefaultActivity() { setActiveActivity(this.defaultActivity); }
    public boolean isActive(Activity activity) { return this.activeActivities.contains(activity); }
    public Optional<Activity> getActiveNonCoreActivity() {
        for (Activity activity : this.activeActivities) if (!this.coreActivities.contains(activity)) return Optional.of(activity);
        return Optional.empty();
    }
    /**
     * Switches unconditionally, where the game switches only when the activity's memory conditions
     * hold; setActiveActivityToFirstValid likewise never skips an activity whose conditions fail.
     */
    public void setActiveActivityIfPossible(Activity activity) { setActiveActivity(activity); }
    public void setActiveActivityToFirstValid(List<Activity> activities) {
        if (!activities.isEmpty()) setActiveActivity(activities.get(0));
    }
    private void setActiveActivity(Activity activity) {
        this.activeActivities.clear();
        this.activeActivities.addAll(this.coreActivities);
        this.activeActivities.add(activity);
    }
    public void addActivity(Activity activity, int priorityStart, ImmutableList<? extends BehaviorControl<? super E>> tasks) { this.activities.put(activity, tasks); }
    public void addActivityAndRemoveMemoryWhenStopped(Activity activity, int priorityStart, ImmutableList<? extends BehaviorControl<? super E>> tasks, MemoryModuleType<?> memory) { this.activities.put(activity, tasks); }
    public void addActivityWithConditions(Activity activity, int priorityStart, ImmutableList<? extends BehaviorControl<? super E>> tasks, Set<Pair<MemoryModuleType<?>, MemoryStatus>> conditions) { this.activities.put(activity, tasks); }

    public static final class Packed {
    }

    public static final class Provider<E extends LivingEntity> {
        private final Collection<? extends MemoryModuleType<?>> memoryTypes;
        private final Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes;
        private final Function<E, List<ActivityData<E>>> activities;

        Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes, Function<E, List<ActivityData<E>>> activities) {
            this.memoryTypes = memoryTypes;
            this.sensorTypes = sensorTypes;
            this.activities = activities;
        }

        /**
         * Ignores the saved input, where the game decodes stored memories from it.
         */
        public Brain<E> makeBrain(Dynamic<?> input) { return new Brain<>(this.memoryTypes); }

        public Brain<E> makeBrain(E entity, Packed packed) {
            Brain<E> brain = new Brain<>(this.memoryTypes);
            if (this.activities != null) {
                for (ActivityData<E> data : this.activities.apply(entity)) brain.addActivity(data.activity(), data.priority(), data.behaviors());
            }
            return brain;
        }
    }
}
