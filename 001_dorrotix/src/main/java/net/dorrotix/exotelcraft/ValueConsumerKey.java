package net.dorrotix.exotelcraft;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

// Finds the ValueConsumer a behaviour writes to on the entity that carries it.
public record ValueConsumerKey<V>(Function<Entity, ValueConsumer<V>> getter) {
    public static <V> ValueConsumerKey<V> of(Function<Entity, ValueConsumer<V>> getter) {
        return new ValueConsumerKey<>(getter);
    }

    public ValueConsumer<V> get(Entity entity) {
        // Runs the getter on every call; nothing is cached per entity.
        return this.getter.apply(entity);
    }
}
