// Stand-in for Minecraft's BehaviorBuilder: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public final class BehaviorBuilder {
    private BehaviorBuilder() {
    }

    public static <E extends LivingEntity> OneShot<E> create(Function<Instance<E>, Built<E>> builder) {
        Instance<E> instance = new Instance<>();
        Built<E> built = builder.apply(instance);
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) {
                for (MemoryAccessor<?> accessor : instance.accessors) {
                    // The same accessors serve every entity this behaviour runs for and are
                    // rebound to each entity's brain here, unlike Minecraft, which makes fresh
                    // ones per run.
                    accessor.brain = entity.getBrain();
                    if (accessor.brain == null || !accessor.brain.checkMemory(accessor.type(), accessor.status())) return false;
                }
                return built.trigger.trigger(level, entity, gameTime);
            }
        };
    }

    public static <E extends LivingEntity> OneShot<E> triggerIf(Predicate<E> predicate) {
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) { return predicate.test(entity); }
        };
    }

    public static <E extends LivingEntity> OneShot<E> triggerIf(Predicate<E> predicate, OneShot<? super E> behavior) {
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) { return predicate.test(entity) && behavior.trigger(level, entity, gameTime); }
        };
    }

    public static <E extends LivingEntity> OneShot<E> sequence(Trigger<? super E> first, Trigger<? super E> second) {
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) { return first.trigger(level, entity, gameTime) && second.trigger(level, entity, gameTime); }
        };
    }

    public static final class Built<E extends LivingEntity> {
        private final Trigger<E> trigger;

        private Built(Trigger<E> trigger) {
            this.trigger = trigger;
        }
    }

    @FunctionalInterface
    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    @FunctionalInterface
    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public static final class Instance<E extends LivingEntity> {
        private final List<MemoryAccessor<?>> accessors = new ArrayList<>();

        private <V> MemoryAccessor<V> accessor(MemoryModuleType<V> type, MemoryStatus status) {
            MemoryAccessor<V> accessor = new MemoryAccessor<>(type, status);
            this.accessors.add(accessor);
            return accessor;
        }

        public <V> MemoryAccessor<V> present(MemoryModuleType<V> type) { return accessor(type, MemoryStatus.VALUE_PRESENT); }
        public <V> MemoryAccessor<V> absent(MemoryModuleType<V> type) { return accessor(type, MemoryStatus.VALUE_ABSENT); }
        public <V> MemoryAccessor<V> registered(MemoryModuleType<V> type) { return accessor(type, MemoryStatus.REGISTERED); }
        public <V> V get(MemoryAccessor<V> accessor) { return accessor.value().orElseThrow(); }
        public <V> Optional<V> tryGet(MemoryAccessor<V> accessor) { return accessor.value(); }

        public <A> Group1<E, A> group(A a) { return new Group1<>(a); }
        public <A, B> Group2<E, A, B> group(A a, B b) { return new Group2<>(a, b); }
        public <A, B, C> Group3<E, A, B, C> group(A a, B b, C c) { return new Group3<>(a, b, c); }
        public <A, B, C, D> Group4<E, A, B, C, D> group(A a, B b, C c, D d) { return new Group4<>(a, b, c, d); }
    }

    public record Group1<E extends LivingEntity, A>(A a) {
        public Built<E> apply(Instance<E> instance, Function<A, Trigger<E>> function) { return new Built<>(function.apply(this.a)); }
    }

    public record Group2<E extends LivingEntity, A, B>(A a, B b) {
        public Built<E> apply(Instance<E> instance, BiFunction<A, B, Trigger<E>> function) { return new Built<>(function.apply(this.a, this.b)); }
    }

    public record Group3<E extends LivingEntity, A, B, C>(A a, B b, C c) {
        public Built<E> apply(Instance<E> instance, Function3<A, B, C, Trigger<E>> function) { return new Built<>(function.apply(this.a, this.b, this.c)); }
    }

    public record Group4<E extends LivingEntity, A, B, C, D>(A a, B b, C c, D d) {
        public Built<E> apply(Instance<E> instance, Function4<A, B, C, D, Trigger<E>> function) { return new Built<>(function.apply(this.a, this.b, this.c, this.d)); }
    }
}
